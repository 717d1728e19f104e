package deeplink

import android.content.Intent
import android.net.Uri

/**
 * Wraps an incoming intent; uri is its data, null when absent.
 */
internal class DeepLinkRequest(val intent: Intent) {

    val uri: Uri?
    val queryParams = ArrayList<String>()

    init {
        uri = intent.data
    }
}
