// Stand-in for EasyImage (the EasyImage picker library is not served on Maven Central): turns gallery,
// document and camera results into local files in the app's cache and hands them to a PickCallback.
package easyimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import callbacks.PickCallback
import errors.ImagePickException
import java.io.File

/**
 * The picker's state between launching an intent and handling its result: the camera target file
 * (if a photo was asked for) and the options. Picked content is copied into cache/EasyImage.
 */
class EasyImage(val context: Context, val folderName: String) {

    /** The file a camera app was asked to write into; kept until [cleanup]. */
    var cameraFile: MediaFile? = null

    /** Whether the gallery intent lets the user pick several images. */
    var allowMultiple: Boolean = false

    /** Whether camera photos are also copied into Pictures/[folderName]. */
    var copyToFolder: Boolean = false

    fun handleDocumentsResult(data: Intent, activity: Activity, callback: PickCallback) {
        handlePickedContent(data, activity, callback, ImageSource.DOCUMENTS)
    }

    fun handleGalleryResult(data: Intent, activity: Activity, callback: PickCallback) {
        handlePickedContent(data, activity, callback, ImageSource.GALLERY)
    }

    /** Hands over the photo the camera wrote into [cameraFile]; a missing or empty file is an error. */
    fun handleCameraImageResult(activity: Activity, callback: PickCallback) {
        val file = cameraFile
        try {
            if (file == null || !file.file.exists() || file.file.length() == 0L) {
                throw ImagePickException("Unable to get the picture returned from camera.")
            }
            activity.revokeUriPermission(
                file.uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            if (copyToFolder) {
                Thread(SaveFilesTask(activity, folderName, listOf(file.file))).run()
            }
            callback.onImagesPicked(arrayOf(file), ImageSource.CAMERA_IMAGE)
        } catch (e: Throwable) {
            callback.onError(
                e as? ImagePickException ?: ImagePickException("Unable to get the picture returned from camera.", e),
                ImageSource.CAMERA_IMAGE
            )
        }
        cleanup()
    }

    /** Deletes the camera target file (an unused or cancelled capture) and forgets it. */
    fun deleteCameraFile() {
        cameraFile?.file?.delete()
        cleanup()
    }

    /** Forgets the pending camera file; the file itself stays for whoever received it. */
    fun cleanup() {
        cameraFile = null
    }

    private fun handlePickedContent(data: Intent, activity: Activity, callback: PickCallback, source: ImageSource) {
        try {
            val uris = ArrayList<Uri>()
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.let { uris.add(it) }
                }
            }
            if (uris.isEmpty()) {
                data.data?.let { uris.add(it) }
            }
            if (uris.isEmpty()) {
                throw ImagePickException("No file was returned.")
            }
            val files = uris.map { MediaFile(it, copyToCache(activity, it)) }
            callback.onImagesPicked(files.toTypedArray(), source)
        } catch (e: Throwable) {
            callback.onError(
                e as? ImagePickException ?: ImagePickException("Unable to read the picked file.", e),
                source
            )
        }
    }

    private fun copyToCache(context: Context, uri: Uri): File {
        val folder = File(context.cacheDir, "EasyImage")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val mimeType = context.contentResolver.getType(uri)
        val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        val file = File.createTempFile("ei_" + System.currentTimeMillis(), ".$extension", folder)
        val input = context.contentResolver.openInputStream(uri)
            ?: throw ImagePickException("Unable to open $uri")
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return file
    }

    /** Options read before the picker is made; the folder name defaults to the app's label. */
    class Builder(context: Context) {
        var folderName: String = context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    /** Whoever starts the pick intents, so their results come back to it. */
    class Caller private constructor(
        val activity: Activity?,
        val fragment: Fragment?,
        val legacyFragment: android.app.Fragment?
    ) {
        fun startActivityForResult(intent: Intent, requestCode: Int) {
            when {
                fragment != null -> fragment.startActivityForResult(intent, requestCode)
                legacyFragment != null -> legacyFragment.startActivityForResult(intent, requestCode)
                else -> activity?.startActivityForResult(intent, requestCode)
            }
        }

        companion object {
            fun of(fragment: Fragment) = Caller(null, fragment, null)
        }
    }

    companion object {
        fun callerFor(fragment: Fragment): Caller = Caller.of(fragment)
    }
}
