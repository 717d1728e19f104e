/*
 * Fills a PermissionCallbacks object for the map's location permission. An existing grant runs
 * onConfirm, a fresh grant runs MapRetryAction, and a denial shows a ContentPermissionDialog with
 * the location-permission text.
 */
package app.location

import android.os.Bundle
import app.dialog.ContentPermissionDialog
import com.daltabex.payway.R
import permission.PermissionCallbacks

class PermissionCheckConfigurator(private val onConfirm: () -> Unit, private val fragment: MapFragment) :
    (PermissionCallbacks) -> Unit {

    override fun invoke(permissionCallbacks: PermissionCallbacks) {
        permissionCallbacks.onAlreadyGranted = onConfirm
        permissionCallbacks.onGranted = MapRetryAction(fragment)
        permissionCallbacks.onDenied = {
            val content = fragment.getString(R.string.dialog_access_location_permission_content)
            val dialog = ContentPermissionDialog()
            if (dialog.arguments == null) {
                // A new dialog without arguments gets a fresh Bundle. Otherwise the text goes into
                // the existing one under the same "content" key.
                val bundle = Bundle()
                bundle.putString("content", content)
                dialog.arguments = bundle
            } else {
                dialog.arguments?.putString("content", content)
            }
            dialog.show(fragment.childFragmentManager)
        }
    }
}
