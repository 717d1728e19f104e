/*
 * Shows the permission explanation for saving to the gallery, building the dialog text from the
 * storage-permission and save-to-gallery strings.
 */
package app.photo

import app.dialog.ContentPermissionDialog
import app.ui2.getFragmentActivity
import com.daltabex.payway.R

class StoragePermissionDialog(private val fragment: SavedQrView) :
    () -> Unit {

    override fun invoke() {
        val activity = fragment.getFragmentActivity()
        val content = activity.getString(
            R.string.dialog_permission_content,
            activity.getString(R.string.storage_permission),
            activity.getString(R.string.action_save_to_gallery)
        )
        // The dialog is shown on the activity's fragment manager under the
        // PermissionDialogFragment tag, not on the fragment's child manager.
        ContentPermissionDialog.newInstance(content)
            .show(activity.supportFragmentManager, "PermissionDialogFragment")
    }
}
