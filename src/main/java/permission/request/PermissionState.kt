/*
 * Holds permission results, each pairing the grant results with their request code, for listeners.
 */
package permission.request

import app.events2.LazyHolder

class PermissionState {

    val listeners: LazyHolder<PermissionResult> = LazyHolder()

    class PermissionResult(
        val grantResults: IntArray,
        val requestCode: Int
    )
}
