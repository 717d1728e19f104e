/*
 * Configures a camera permission request: onAlreadyGranted runs the given action, and onDenied
 * opens the camera rationale dialog through CameraRationaleAction.
 */
package app.solmelin

import permission.PermissionCallbacks

class CameraPermissionConfigurer(private val onGranted: () -> Unit, private val fragment: PayByQrFragment) : (PermissionCallbacks) -> Unit {
    override fun invoke(callbacks: PermissionCallbacks) {
        callbacks.onAlreadyGranted = onGranted
        callbacks.onDenied = CameraRationaleAction(fragment)
    }
}
