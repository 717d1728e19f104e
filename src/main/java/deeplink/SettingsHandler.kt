/*
 * Opens the navigation screen with fixed arguments for a "/settings" link, which takes no query
 * parameters.
 */
package deeplink

import android.content.Context
import app.intent.AppNavigationIntent

internal class SettingsHandler(private val context: Context) : DeepLinkHandler {
    override fun getPath(): String = "/settings"

    override fun getQueryParamNames(): List<String> = emptyList()

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        // Skipped unless this is a cold start.
        if (!fromColdStart) return

        context.startActivity(AppNavigationIntent(context, 5, 0))
    }
}
