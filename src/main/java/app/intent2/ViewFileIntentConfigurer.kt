/*
 * Fills an intent to view the stored URI with the given MIME type. A file-scheme URI first becomes
 * a FileProvider content URI, and the receiving app gets read and write grants.
 */
package app.intent2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile

internal class ViewFileIntentConfigurer(
        private val context: Context,
        private val uri: Uri,
        private val mimeType: String
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.action = Intent.ACTION_VIEW

        val fileUri = when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                val file = uri.toFile()
                FileProvider.getUriForFile(context, "com.daltabex.payway.provider", file)!!
            }
            else -> uri
        }
        // Data and type are set in one call because setting either one alone clears the other.
        intent.setDataAndType(fileUri, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
}
