/*
 * Opens the app's navigation screen with fixed arguments for a "/generate-report" link.
 */
package deeplink

import android.content.Context
import app.intent.AppNavigationIntent

internal class GenerateReportHandler(private val context: Context) : DeepLinkHandler {
    override fun getPath(): String = "/generate-report"

    override fun getQueryParamNames(): List<String> = emptyList()

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        // Acts only on a cold start; otherwise the link is dropped.
        if (!fromColdStart) return

        val intent = AppNavigationIntent(context, 2, 0)
        context.startActivity(intent)
    }
}
