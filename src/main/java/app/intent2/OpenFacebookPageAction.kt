/*
 * Opens a fixed page URI through openInBrowser, which shows a toast when no app can view it.
 */
package app.intent2

import android.content.Context
import android.net.Uri

internal class OpenFacebookPageAction(
        private val context: Context
) : () -> Unit {

    override operator fun invoke() {
        val facebookUri = Uri.parse("https://www.facebook.com/example.page")
        openInBrowser(context, facebookUri)
    }
}
