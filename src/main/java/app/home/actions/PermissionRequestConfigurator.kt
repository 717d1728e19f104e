/*
 * Fills a PermissionCallbacks object: an already granted permission runs the given onAllowed
 * action directly, while a denial is handed to a CameraPermissionDialogAction for the home
 * fragment.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment
import permission.PermissionCallbacks

class PermissionRequestConfigurator(
    private val onAllowed: () -> Unit,
    private val homeFragment: HomeFragment
) : Function1<PermissionCallbacks, Unit> {
    override fun invoke(callbacks: PermissionCallbacks) {
        callbacks.onAlreadyGranted = onAllowed
        callbacks.onDenied = CameraPermissionDialogAction(homeFragment)
    }
}
