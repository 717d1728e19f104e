/*
 * Saves a downloaded response body into the public Downloads area and returns its Uri. The body is
 * first buffered to a temporary file in the cache directory, then a destination is created (a
 * MediaStore Downloads entry on API 29 and later, a free File name in the public Downloads
 * directory before that), the temp copy is transferred into it through file channels, and the temp
 * file is deleted.
 */
package app.merchant

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.merchant.model.ReportParams
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import okhttp3.ResponseBody

class MediaStoreSaver(private val owner: MerchantRepositoryImpl, private val info: ReportParams) :
        Lambda<Uri>(1), Function1<ResponseBody, Uri> {
    override fun invoke(body: ResponseBody): Uri {
        val context = owner.context
        val filename = info.fileName
        val inputStream = body.source().inputStream()
        // Java needs a prefix of at least three characters, so a shorter fileName throws
        // IllegalArgumentException; the null suffix gives the temp file a .tmp ending.
        val file = File.createTempFile(filename, null, context.cacheDir)
        ParcelFileDescriptor.AutoCloseOutputStream(ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_TRUNCATE)).use { fos ->
            inputStream.use { input -> fos.write(input.readBytes()) }
        }

        val contentType = info.mimeType
        val saveUri: Uri? = if (Build.VERSION.SDK_INT >= 29) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, contentType)
                // IS_PENDING 1 marks the entry as in progress until the update below resets it to
                // 0.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                resolver.openFileDescriptor(uri, "w").use { pfd ->
                    ParcelFileDescriptor.AutoCloseOutputStream(pfd).flush()
                }

                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            uri
        } else {
            var nFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)
            val extension = nFile.name.substringAfterLast('.', "")
            val name = nFile.name.substringBeforeLast('.')
            var p = 0
            // For report.pdf, an existing file leads to report (1).pdf, then report (2).pdf, and
            // so on until a free name is found.
            while (nFile.exists()) {
                // this filename exists. Append number
                ++p
                nFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "$name ($p).$extension")
            }
            Uri.fromFile(nFile)
        }
        // Reached when the MediaStore insert returned no Uri.
        if (saveUri == null) {
            throw FileNotFoundException()
        }

        val resolver = context.contentResolver
        resolver.openFileDescriptor(saveUri, "w").use { pfd ->
            val src = ParcelFileDescriptor.AutoCloseInputStream(ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY)).channel
            val dest = ParcelFileDescriptor.AutoCloseOutputStream(pfd).channel
            // Copies the whole temp file, from offset 0 for src.size() bytes, into the
            // destination.
            src.transferTo(0, src.size(), dest)
        }

        // remove cached file
        if (file.exists())
            file.delete()

        return saveUri
    }

}
