/*
 * Routes a checkout success link to a screen chosen from the saved preference state and this
 * activity's position in its task, acting on warm starts as well.
 */
package deeplink

import android.content.Intent
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.intent.SplashIntent
import app.preferences.ContentView
import com.daltabex.payway.feature.deeplink.RootActivity

internal class QrDeliverySuccessHandler(
    private val activity: RootActivity,
    private val preference: ContentView
) : DeepLinkHandler {
    override fun getPath(): String = "/checkout/qr-delivery/success"

    override fun getQueryParamNames(): List<String> = emptyList()

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        // With a non-null state the user goes home with a success extra and clear-top set;
        // otherwise a task root restarts from splash, and any other case opens the navigation
        // screen.
        val intent = if (preference.state != null) {
            HomeIntent(activity, true).apply {
                putExtra("IS_FROM_ABA_QR_CHECKOUT_SUCCESS_DEEP_LINK", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else if (activity.isTaskRoot) {
            SplashIntent(activity)
        } else {
            AppNavigationIntent(activity, true)
        }
        activity.startActivity(intent)
    }
}
