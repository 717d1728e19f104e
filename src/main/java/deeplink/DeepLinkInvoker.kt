package deeplink

import android.net.Uri
import oh.g_2

internal class DeepLinkInvoker(
    private val handler: ErrorAwareDeepLinkHandler,
    private val request: DeepLinkRequest
) : (g_2?) -> Unit  {
    /**
     * Null link data or URI still calls handle, with all-null params and fromColdStart false.
     */
    override fun invoke(pendingDynamicLinkData: g_2?) {
        val queryParamNames = handler.getQueryParamNames()
        val uri = pendingDynamicLinkData?.a?.v?.let { Uri.parse(it) }
        val params = LinkedHashMap<String, String?>()
        if (uri != null) {
            for (name in queryParamNames) {
                // getQueryParameter gives null for absent names, so every requested key is
                // present.
                params[name] = uri.getQueryParameter(name)
            }
        }
        handler.handle(params, false)
    }
}
