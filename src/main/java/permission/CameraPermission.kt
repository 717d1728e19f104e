/*
 * Camera permission alone, under request code 1; each Permission type needs its own code.
 */
package permission

import android.Manifest

class CameraPermission : Permission {
    override val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
    override val requestCode: Int = 1

}
