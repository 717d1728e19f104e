/*
 * A static wrapper, callable from Java through @JvmStatic, that passes the activity, permission
 * and callback block unchanged to the extension function.
 */
package permission

import androidx.fragment.app.FragmentActivity

/**
 * The static entry to the permission check, for callers that name it through PermissionManager
 * (Kotlin and Java alike); the work is done by [FragmentActivity.checkPermission].
 */
object PermissionManager {

    @JvmStatic
    fun checkPermission(activity: FragmentActivity, permission: Permission, block: PermissionCallbacks.() -> Unit) {
        activity.checkPermission(permission, block)
    }
}
