/*
 * Opens the QR request screen for merchants who follow a "/request-aba-qr" link, and falls back to
 * home or navigation for other users.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.intent.RequestAbaQrIntent
import app.intent.SplashIntent
import app.preferences.ContentView

internal class RequestAbaQrHandler(
    private val activity: Activity,
    private val preference: ContentView
) : DeepLinkHandler {
    override fun getPath(): String = "/request-aba-qr"

    override fun getQueryParamNames(): List<String> = emptyList()

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        val profile = preference.state
        val intent = if (profile != null) {
            // Only an explicit true counts, so a null user or a non-merchant goes home.
            if (profile.user?.isMerchant == true) {
                RequestAbaQrIntent(activity, profile.merchant.toSummary())
            } else {
                HomeIntent(activity, true).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
        } else {
            // No saved state means the user is not activated, so the navigation screen opens
            // instead.
            AppNavigationIntent(activity, true)
        }
        // At the task root, the target goes through splash, queued in a list.
        activity.startActivity(if (activity.isTaskRoot) SplashIntent(activity, arrayListOf<Intent>(intent)) else intent)
    }
}
