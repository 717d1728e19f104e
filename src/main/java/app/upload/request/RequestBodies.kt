package app.upload.request

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.ui3.BitmapUtils
import ho.c_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import n2.a_2
import content.a0_2
import content.b0_2
import content.r_2
import content.u_2
import content.v_2

fun toTextRequestBody(text: String): a0_2 {
    var mediaType: u_2? = u_2.a_2.b("text/plain")
    var cs: Charset = c_2.b
    if (mediaType != null) {
        // The result is the media type's declared charset, or null when none is given.
        val selected = mediaType.a(null)
        if (selected == null) {
            // No charset in the media type: declare UTF-8 explicitly
            mediaType = u_2.a_2.b("$mediaType; charset=utf-8")
        } else {
            cs = selected
        }
    }
    // Text is encoded with the declared charset when present, otherwise with the default in cs.
    val data = text.toByteArray(cs)
    return b0_2.a_2.a(data, mediaType, 0, data.size)
}

/**
 * Builds a JPEG multipart form part from a local image file. Large photos are
 * subsampled and the EXIF orientation is applied. Returns null when [path] is
 * null or the image can't be decoded.
 */
fun buildImagePart(path: String?, partName: String, maxEdge: Int?): v_2.c_2? {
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
            halfHeight /= scale
            halfWidth /= scale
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

        val ei = if (uriPath != null) a_2(uriPath) else null
        // With no URI path the orientation is null and the bitmap is left unrotated.
        val orientation = ei?.j(1, "Orientation")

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

    var partBody: v_2.c_2? = null
    // An undecodable image skips this block, so the function returns null.
    if (bitmap != null) {
        val name = file.name

        val bytes = ByteArrayOutputStream().use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output)
            output.toByteArray()
        }
        val mediaType: u_2? = u_2.a_2.b("image/jpeg")
        val requestBody: a0_2 = b0_2.a_2.a(bytes, mediaType, 0, bytes.size)

        // Name and filename are each passed to v_2.b_2.a before being appended.
        val dispositionName = buildString {
            append("form-data; name=")
            v_2.b_2.a(partName, this)
            if (name != null) {
                append("; filename=")
                v_2.b_2.a(name, this)
            }
        }
        val headers = r_2.a_2()
        // Validates the header name before adding it
        r_2.b_2.a("Content-Disposition")
        headers.c("Content-Disposition", dispositionName)
        partBody = v_2.c_2.a_2.a(headers.d(), requestBody)
    }
    return partBody
}
