/*
 * WRITE_EXTERNAL_STORAGE alone, under request code 2.
 */
package permission

import android.Manifest

class StoragePermission : Permission {
    override val permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    override val requestCode: Int = 2

}
