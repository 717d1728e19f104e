// Stand-in for EasyImage's copy-to-gallery task (the EasyImage picker library is not served on Maven Central).
package easyimage

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import java.io.File

/**
 * Copies the picked files into Pictures/[folderName] on external storage and lets the media
 * scanner know about them, so they show up in the gallery.
 */
class SaveFilesTask(
    private val context: Context,
    private val folderName: String,
    private val files: List<File>
) : Runnable {

    override fun run() {
        val root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return
        val folder = File(root, folderName)
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e("EasyImage", "Cannot create folder $folder")
            return
        }
        val copies = files.mapNotNull { file ->
            try {
                val target = File(folder, file.name)
                file.copyTo(target, overwrite = true)
                target.absolutePath
            } catch (e: Exception) {
                Log.e("EasyImage", "Cannot copy $file", e)
                null
            }
        }
        if (copies.isNotEmpty()) {
            MediaScannerConnection.scanFile(context, copies.toTypedArray(), null, null)
        }
    }
}
