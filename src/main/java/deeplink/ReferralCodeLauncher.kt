package deeplink

import android.net.Uri
import app.preferences.ContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import oh.g_2

internal class ReferralCodeLauncher(private val preference: ContentView) : (g_2?) -> Unit {
    override fun invoke(pendingDynamicLinkData: g_2?) {
        // Work runs on the IO dispatcher in a new scope, bound to no lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val queryParamNames = listOf("code")
            val uri = pendingDynamicLinkData?.a?.v?.let { Uri.parse(it) }
            val params = LinkedHashMap<String, String?>()
            if (uri != null) {
                for (name in queryParamNames) {
                    params[name] = uri.getQueryParameter(name)
                }
            }
            // navigateTo receives null when the link data, its URI or the code parameter is
            // missing.
            preference.navigateTo(params["code"])
        }
    }
}
