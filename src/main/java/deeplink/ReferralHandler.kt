/*
 * Handles "/referral" links: activated users go home, and others enter navigation carrying the
 * referral code; errors show a toast and are then reported.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.intent.SplashIntent
import app.preferences.ContentView
import app.ui2.showToast
import com.daltabex.payway.R
import logging.ErrorReporter

internal class ReferralHandler(
    private val activity: Activity,
    private val preference: ContentView
) : ErrorAwareDeepLinkHandler {
    override fun getPath(): String = "/referral"

    override fun getQueryParamNames(): List<String> = listOf("code")

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        val isActivated = preference.state != null
        val code = params["code"]
        // Activation means a non-null preference state; the code, which may be null, is used only
        // on the non-activated path.
        val intent = if (isActivated) {
            HomeIntent(activity, true).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            AppNavigationIntent(activity, code, true)
        }
        // When this activity is the task root, splash is started with the target intent in a list
        // instead of starting the target directly.
        activity.startActivity(if (activity.isTaskRoot) SplashIntent(activity, arrayListOf<Intent>(intent)) else intent)
    }

    /**
     * Shows a generic toast, then reports the error.
     */
    override fun onError(error: Exception) {
        val message = activity.getString(R.string.dialog_message_something_went_wrong)
        activity.showToast(message)
        ErrorReporter.report(error)
    }
}
