/*
 * Passes a resolved pending dynamic link to an error-aware handler, extracting the query values
 * that handler names.
 */
package deeplink

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

internal class DeepLinkInvoker(
    private val handler: ErrorAwareDeepLinkHandler,
    private val request: DeepLinkRequest
) : (PendingDynamicLinkData?) -> Unit  {
    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val queryParamNames = handler.getQueryParamNames()
        val uri = pendingDynamicLinkData?.link
        val params = LinkedHashMap<String, String?>()
        // Without a link, handle still runs with an empty map; a named parameter missing from the
        // link is stored as null.
        if (uri != null) {
            for (name in queryParamNames) {
                params[name] = uri.getQueryParameter(name)
            }
        }
        // fromColdStart is always false here.
        handler.handle(params, false)
    }
}
