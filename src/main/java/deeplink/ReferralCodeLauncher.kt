/*
 * Takes a referral code from a pending dynamic link and passes it to the preference's navigateTo
 * on a background thread.
 */
package deeplink

import android.net.Uri
import app.preferences.ContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

internal class ReferralCodeLauncher(private val preference: ContentView) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {
        // Each call creates a new IO scope that is tied to no lifecycle, so the work can outlive
        // the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val queryParamNames = listOf("code")
            val uri = pendingDynamicLinkData?.link
            val params = LinkedHashMap<String, String?>()
            if (uri != null) {
                for (name in queryParamNames) {
                    params[name] = uri.getQueryParameter(name)
                }
            }
            // Receives null when either the link or its code parameter is absent.
            preference.navigateTo(params["code"])
        }
    }
}
