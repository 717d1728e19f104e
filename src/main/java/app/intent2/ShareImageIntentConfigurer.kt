/*
 * Fills a given intent to share one file as a JPEG image: the action is send, the type is
 * image/jpeg, and the file's URI goes in the stream extra.
 */
package app.intent2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import java.io.File
import androidx.core.net.toFile

internal class ShareImageIntentConfigurer(
        private val context: Context,
        private val file: File
) : (Intent) -> Unit {

    private val mimeType = "image/jpeg"

    override fun invoke(intent: Intent) {
        intent.action = Intent.ACTION_SEND
        intent.type = mimeType

        val uri = file.toUri()
        // A file-scheme URI is swapped for a content URI from FileProvider under the app's
        // provider authority; other schemes pass through unchanged.
        val fileUri = when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                val f = uri.toFile()
                FileProvider.getUriForFile(context, "com.daltabex.payway.provider", f)!!
            }
            else -> uri
        }

        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
    }
}
