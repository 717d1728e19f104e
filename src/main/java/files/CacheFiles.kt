/*
 * Creates or finds files directly under context.cacheDir, which the system may clear, so these
 * files are short-lived.
 */
package files

import android.content.Context
import java.io.File

/**
 * Files in the app's cache folder.
 */
object CacheFiles {
    /** A new empty file called name in the cache folder; an older file of that name is replaced. */
    fun createFile(context: Context, name: String): File {
        val file = File(context.cacheDir, name)
        if (file.exists()) {
            // createNewFile does nothing when the file already exists, so deleting first ensures
            // the file is new and empty.
            file.delete()
        }
        file.createNewFile()
        return file
    }

    /** The file called name in the cache folder (not created; whoever writes it creates it). */
    fun getCacheFile(context: Context, name: String): File = File(context.cacheDir, name)
}
