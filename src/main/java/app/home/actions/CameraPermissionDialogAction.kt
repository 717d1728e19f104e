/*
 * Builds the camera permission message by putting two string resources into a template, then shows
 * it in a ContentPermissionDialog owned by the home fragment's child fragment manager; the action
 * runs when called as a function.
 */
package app.home.actions

import android.os.Bundle
import app.dialog.ContentPermissionDialog
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.HomeFragment

class CameraPermissionDialogAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val permissionText = fragment.getString(R.string.camera_permission)
        val actionText = fragment.getString(R.string.action_take_photos)
        val content = fragment.getString(R.string.dialog_permission_content, permissionText, actionText)
        ContentPermissionDialog().apply {
            // If the dialog's constructor set no arguments, a new Bundle is made; otherwise the
            // content key is added to the Bundle already there.
            if (arguments == null) {
                arguments = Bundle().apply { putString("content", content) }
            } else {
                arguments?.putString("content", content)
            }
        }.show(fragment.childFragmentManager)
    }
}
