/*
 * As a Callable it runs on whatever thread the caller chooses. The view is measured, laid out and
 * drawn into an ARGB_8888 bitmap, which is compressed as PNG at quality 100. The write then
 * follows one of two paths by API level. The file name carries the current time in milliseconds.
 */
package app.photo

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.util.Optional
import qr.QrImage
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Renders the presenter's view into a PNG and saves it among the shared pictures (through
 * MediaStore from API 29, into the public Pictures folder before). The result holds the saved uri,
 * the format and the bitmap; it is empty when the MediaStore insert fails.
 */
class PhotoSaveCallable(private val presenter: PhotoPresenter) : Callable<Optional<Triple<Uri?, QrImage, Bitmap>>> {

    override fun call(): Optional<Triple<Uri?, QrImage, Bitmap>> {
        val format = QrImage.PNG
        val fileName = "Sample_Merchant_" + System.currentTimeMillis() + "." + format.extension
        val view = presenter.contracts.getView()
        // Unspecified measure specs let the view report its natural size; a zero width or height
        // makes createBitmap throw.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The bitmap takes width times height times 4 bytes; for example, 1080 by 1920 needs about
        // 8 MB.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val context = view.context
        // The compress format is looked up by the upper-cased extension. An extension with no
        // matching CompressFormat makes valueOf throw IllegalArgumentException.
        val compressFormat = Bitmap.CompressFormat.valueOf(format.extension.uppercase(Locale.ROOT))
        val uri: Uri? = if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, format.mimeType)
            // The entry stays hidden from other apps until the image is written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val resolver = context.contentResolver
            // insert returns null when no row can be created. Nothing is then written, and the
            // result is empty.
            resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values)?.also { inserted ->
                resolver.openOutputStream(inserted).use { out -> bitmap.compress(compressFormat, 100, out) }
                val done = ContentValues()
                done.put(MediaStore.MediaColumns.IS_PENDING, 0)
                // Clearing IS_PENDING publishes the finished image to other apps.
                resolver.update(inserted, done, null, null)
            }
        } else {
            // Writes straight into the shared Pictures folder, which needs the storage write
            // permission on these versions.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName)
            FileOutputStream(file).use { out -> bitmap.compress(compressFormat, 100, out) }
            // The media scanner indexes the new file so that galleries show it.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)))
            Uri.fromFile(file)
        }
        // A null uri gives an empty Optional rather than a Triple holding null. On the pre-29 path
        // the uri is never null.
        return Optional(if (uri != null) Triple(uri, format, bitmap) else null)
    }
}
