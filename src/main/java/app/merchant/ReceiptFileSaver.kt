/*
 * Reads a receipt body fully into memory, checks its size against the declared Content-Length, and
 * writes it to a cache file with a fixed name created through CacheFiles.
 */
package app.merchant

import files.CacheFiles
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import okhttp3.ResponseBody

class ReceiptFileSaver(private val owner: MerchantRepositoryImpl) : Lambda<File>(1), Function1<ResponseBody, File> {
    override fun invoke(body: ResponseBody): File {
        val context = owner.context
        val fileName = "Contoso_receipt.jpeg"
        val contentLength = body.contentLength()
        // A body larger than Int.MAX_VALUE bytes cannot fit in one byte array.
        if (contentLength > Int.MAX_VALUE) {
            throw IOException("Cannot buffer entire body for content length: $contentLength")
        }
        val bytes = body.source().use { it.readByteArray() }
        val actualContentLength = bytes.size
        // -1 means the length is unknown and skips the check; a declared 5000 with 4990 bytes read
        // throws.
        if (contentLength != -1L && contentLength != actualContentLength.toLong()) {
            throw IOException("Content-Length ($contentLength) and stream length ($actualContentLength) disagree")
        }
        val file = CacheFiles.createFile(context, fileName)
        val fos = FileOutputStream(file)
        fos.write(bytes)
        fos.close()
        return file
    }
}
