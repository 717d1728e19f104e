/*
 * Opens business profile details for a "/business-profile" link, building a profile summary from
 * the link's id parameter.
 */
package deeplink

import android.content.Context
import app.intent.BusinessProfileDetailsIntent
import app.merchant.model.BusinessProfileResponse

internal class BusinessProfileHandler(private val context: Context) : DeepLinkHandler {
    override fun getPath(): String = "/business-profile"

    override fun getQueryParamNames(): List<String> = listOf("id")

    override fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean) {
        // Only cold-start deliveries act; DeepLinkInvoker always passes false, so calls made
        // through it stop here.
        if (!fromColdStart) return

        // A missing id becomes an empty string, and the screen still opens.
        val id = params["id"] ?: ""
        val profile = BusinessProfileResponse.BusinessProfileSummary(id)
        context.startActivity(BusinessProfileDetailsIntent(context, profile, false))
    }
}
