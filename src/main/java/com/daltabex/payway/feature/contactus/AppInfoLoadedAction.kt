/*
 * Publishes a loaded app info response to the view model as an AppInfoLoaded state for the
 * fragment to render.
 */
package com.daltabex.payway.feature.contactus

import app.merchant.model.AppInfoResponse

class AppInfoLoadedAction(private val viewModel: HelpFeedbackViewModel) :
    (AppInfoResponse) -> Unit {
    override fun invoke(appInfoResponse: AppInfoResponse) {
        viewModel.state.setValue(ContactUsState.AppInfoLoaded(appInfoResponse))
    }
}
