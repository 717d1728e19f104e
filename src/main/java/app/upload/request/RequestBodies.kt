package app.upload.request

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.ui3.BitmapUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import androidx.exifinterface.media.ExifInterface
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun toTextRequestBody(text: String): RequestBody {
    var mediaType: MediaType? = "text/plain".toMediaTypeOrNull()
    var cs: Charset = Charsets.UTF_8
    if (mediaType != null) {
        // The result is the media type's declared charset, or null when none is given.
        val selected = mediaType.charset(null)
        if (selected == null) {
            // No charset in the media type: declare UTF-8 explicitly
            mediaType = "$mediaType; charset=utf-8".toMediaTypeOrNull()
        } else {
            cs = selected
        }
    }
    // Text is encoded with the declared charset when present, otherwise with the default in cs.
    val data = text.toByteArray(cs)
    return data.toRequestBody(mediaType, 0, data.size)
}

/**
 * Builds a JPEG multipart form part from a local image file. Large photos are
 * subsampled and the EXIF orientation is applied. Returns null when [path] is
 * null or the image can't be decoded.
 */
fun buildImagePart(path: String?, partName: String, maxEdge: Int?): MultipartBody.Part? {
    if (path == null) return null
    // With no maxEdge the limit is 500 pixels.
    val maxImageSize = maxEdge ?: 500
    val file = File(path)

    // Inspect bounds first so the bitmap can be decoded at a 2^n sample size.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // A missing file throws from FileInputStream instead of returning null. In bounds-only mode
    // only outWidth and outHeight are filled.
    FileInputStream(file).use { stream ->
        BitmapFactory.decodeStream(stream, null, options)?.recycle()
    }
    var bitmapWidth = options.outWidth
    var bitmapHeight = options.outHeight
    var scale = 1
    // Images within the limit on both edges are decoded at full size (scale 1).
    if (bitmapHeight > maxImageSize || bitmapWidth > maxImageSize) {
        var halfHeight = bitmapHeight / 2
        var halfWidth = bitmapWidth / 2
        while (halfHeight >= maxImageSize && halfWidth >= maxImageSize) {
            scale *= 2
            halfHeight /= 2
            halfWidth /= 2
        }
    }
    // scale only ever doubles, so the sample size is always a power of two.
    options.inSampleSize = scale
    options.inJustDecodeBounds = false
    // A new stream is needed because the first one was read and closed.
    var bitmap = FileInputStream(file).use { stream ->
        BitmapFactory.decodeStream(stream, null, options)
    }

    if (bitmap != null) {
        val uri = Uri.fromFile(file)
        val uriPath = uri.path

        val ei = if (uriPath != null) ExifInterface(uriPath) else null
        // With no URI path the orientation is null and the bitmap is left unrotated.
        val orientation = ei?.getAttributeInt("Orientation", 1)

        // EXIF orientation: 6 = rotated 90°, 3 = 180°, 8 = 270°
        when (orientation) {
            // Any other orientation value leaves the bitmap as decoded.
            6 -> {
                bitmap = BitmapUtils.rotate(bitmap, 90f)
            }

            3 -> {
                bitmap = BitmapUtils.rotate(bitmap, 180f)
            }

            8 -> {
                bitmap = BitmapUtils.rotate(bitmap, 270f)
            }
        }

    }

    var partBody: MultipartBody.Part? = null
    // An undecodable image skips this block, so the function returns null.
    if (bitmap != null) {
        val name = file.name

        val bytes = ByteArrayOutputStream().use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output)
            output.toByteArray()
        }
        val mediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()
        val requestBody: RequestBody = bytes.toRequestBody(mediaType, 0, bytes.size)

        // Quotes the name and filename into a Content-Disposition header for the part.
        partBody = MultipartBody.Part.createFormData(partName, name, requestBody)
    }
    return partBody
}
