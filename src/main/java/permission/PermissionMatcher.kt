/*
 * Passes on only those results whose request code matches the permission and that carry at least
 * one grant result, so the handler can read grantResults[0].
 */
package permission

import permission.request.PermissionState

class PermissionMatcher(private val permission: Permission) :
    (PermissionState.PermissionResult) -> Boolean {
    override fun invoke(result: PermissionState.PermissionResult): Boolean {
        return result.requestCode == permission.requestCode && result.grantResults.isNotEmpty()
    }
}
