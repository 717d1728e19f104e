/*
 * Sets a given intent's action to send-to and its data to the stored uri.
 */
package app.intent2

import android.content.Intent
import android.net.Uri

internal class SendToIntentConfigurer(private val uri: Uri) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.action = Intent.ACTION_SENDTO
        intent.data = uri
    }
}
