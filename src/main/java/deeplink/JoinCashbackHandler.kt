/*
 * Opens the management screen at its cashback section for a "/join-cashback" link, which has no
 * query parameters.
 */
package deeplink

import android.content.Context
import app.intent.ManagementIntent
import app.management.ManagementSection

internal class JoinCashbackHandler(private val context: Context) : DeepLinkHandler {
    override fun getPath(): String = "/join-cashback"

    override fun getQueryParamNames(): List<String> = emptyList()

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        // Returns early unless fromColdStart is true, so a warm delivery is ignored.
        if (!fromColdStart) return

        val section = ManagementSection.MANAGE_CASHBACK
        context.startActivity(ManagementIntent(context, section))
    }
}
