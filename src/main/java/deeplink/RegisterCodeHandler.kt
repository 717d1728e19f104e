/*
 * Routes "/register/code" links: activated users return home with an extra marking a shared-code
 * activation, and everyone else gets the widget app intent.
 */
package deeplink

import android.content.Intent
import app.appwidget.netsales.WidgetAppIntent
import app.intent.HomeIntent
import app.intent.SplashIntent
import app.preferences.ContentView
import com.daltabex.payway.feature.deeplink.RootActivity

internal class RegisterCodeHandler(
    private val activity: RootActivity,
    private val preference: ContentView
) : DeepLinkHandler {
    override fun getPath(): String = "/register/code"

    override fun getQueryParamNames(): List<String> = emptyList()

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        // Activation is a non-null preference state; clear-top removes the activities above an
        // existing home instance.
        val intent = if (preference.state != null) {
            HomeIntent(activity, true).apply {
                putExtra("IS_FROM_ACTIVATE_WITH_SHARED_CODE", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            WidgetAppIntent(activity, true)
        }
        // At the task root, splash starts first with the target in a list; otherwise the target
        // opens directly.
        activity.startActivity(if (activity.isTaskRoot) SplashIntent(activity, arrayListOf<Intent>(intent)) else intent)
    }
}
