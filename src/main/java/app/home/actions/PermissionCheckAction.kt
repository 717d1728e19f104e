/*
 * A singleton function that takes PermissionCallbacks and returns without calling or keeping them.
 */
package app.home.actions

import permission.PermissionCallbacks

object PermissionCheckAction : (PermissionCallbacks) -> Unit {

    override fun invoke(checkPermission: PermissionCallbacks) {  }

}
