/*
 * Opens the help and feedback screen for a "/contact-us" link, which carries no query parameters.
 */
package deeplink

import android.app.Activity
import app.intent.HelpFeedbackIntent

internal class ContactUsHandler(private val activity: Activity) : DeepLinkHandler {
    override fun getPath(): String = "/contact-us"

    override fun getQueryParamNames(): List<String> = emptyList()

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        // Ignored unless delivered on a cold start.
        if (!fromColdStart) return

        activity.startActivity(HelpFeedbackIntent(activity))
    }
}
