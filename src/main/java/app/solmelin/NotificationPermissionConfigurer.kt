/*
 * Configures a notification permission request by setting only the denied path, to
 * NotificationRationaleAction; no callback runs when permission is granted.
 */
package app.solmelin

import permission.PermissionCallbacks

class NotificationPermissionConfigurer(private val fragment: SolmeLinFragment) : (PermissionCallbacks) -> Unit {
    override fun invoke(callbacks: PermissionCallbacks) {
        callbacks.onDenied = NotificationRationaleAction(fragment)
    }
}
