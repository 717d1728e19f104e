/*
 * Checks a Permission on a FragmentActivity and, when any part is missing, requests it and routes
 * the result to callbacks set by the caller. The activity must implement PermissionHost. Its
 * result subject is filtered by PermissionMatcher and handled once by PermissionResultHandler,
 * which disposes the subscription itself.
 */
@file:JvmName("PermissionChecks")

package permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import permission.request.PermissionHost

fun FragmentActivity.checkPermission(
    permission: Permission, block: PermissionCallbacks.() -> Unit
) {
    val callbacks = PermissionCallbacks()
    // Callbacks are configured before any check, so the immediate granted path sees them too.
    callbacks.block()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        var isAllPermissionGranted = true
        // Every listed permission must be granted. With LocationPermission, a missing
        // fine-location grant stops the loop and leads to a request with code 3.
        for (i in permission.permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    i
                ) != PackageManager.PERMISSION_GRANTED) {
                isAllPermissionGranted = false
                break
            }
        }
        if (isAllPermissionGranted) {
            callbacks.onAlreadyGranted?.invoke()
            return
        } else {
            val disposable = Ref.ObjectRef<Disposable?>()
            // The cast throws ClassCastException if the activity is not a PermissionHost.
            // Subscribing before requestPermissions means the result cannot arrive before anything
            // is listening.
            val subscribe = (this as PermissionHost).state.listeners.subject
                .filter(PermissionMatcher(permission))
                .subscribe(
                    PermissionResultHandler(
                        callbacks,
                        this,
                        permission,
                        disposable
                    ), ThrowableLogger
                )
            // The Ref is filled after subscribe returns, which lets the handler dispose its own
            // subscription.
            disposable.element = subscribe
            ActivityCompat.requestPermissions(this, permission.permissions, permission.requestCode)
        }
    } else {
        // Below API 23 there is no runtime check, so the already-granted callback runs directly.
        callbacks.onAlreadyGranted?.invoke()
    }
}
