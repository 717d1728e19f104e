/*
 * Receives the completion of an API request and writes a fixed line to the log under the
 * app-events category, without reading the response.
 */
package app.analytics;

import internal.Logger;

import sdk.ApiRequest;
import sdk.ApiResponse;
import sdk.LogCategory;

public final class AppIndexListener implements ApiRequest.Callback {

    @Override
    public final void onCompleted(ApiResponse response) {
        Logger.Companion companion = Logger.Companion;
        Logger.Companion.log(LogCategory.APP_EVENTS, AppIndexSender.getTag(), "App index sent to FB!");
    }
}
