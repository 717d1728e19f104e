package deeplink

import android.content.Intent
import android.net.Uri

/**
 * Wraps an incoming intent; uri is its data, null when absent. resolvers are the handlers tried
 * in turn.
 */
internal class DeepLinkRequest(val intent: Intent) {

    val uri: Uri?
    val resolvers = ArrayList<DeepLinkHandler>()

    init {
        uri = intent.data
    }
}
