/*
 * Handles the first matching permission result. It reads the first grant result and, when that is
 * not granted, checks the rationale flag of each permission. It then invokes one of the callbacks
 * and disposes the subscription.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import permission.request.PermissionState

class PermissionResultHandler(
    private val callbacks: PermissionCallbacks,
    private val activity: Activity,
    private val permission: Permission,
    private val disposable: Ref.ObjectRef<Disposable?>,
) :
    (PermissionState.PermissionResult) -> Unit {
    override fun invoke(it: PermissionState.PermissionResult) {
        // Only the first entry is read; PermissionMatcher ensures it exists.
        if (it.grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            var canAskAgain = true
            // canAskAgain stays true only if a rationale should be shown for every listed
            // permission.
            for (i in permission.permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, i)) {
                    canAskAgain = false
                    break
                }
            }
            if (canAskAgain) {
                callbacks.onPreGranted?.invoke()
                callbacks.onGranted?.invoke()
            } else {
                callbacks.onDenied?.invoke()
            }
        } else {
            callbacks.onAlreadyGranted?.invoke()
        }
        // Disposing after one result means a later result with the same code does not fire these
        // callbacks again; if the Ref is still empty, nothing is disposed.
        disposable.element?.dispose()
    }
}
