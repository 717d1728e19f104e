/*
 * Builds a rationale message for notification access and shows it in a ContentPermissionDialog
 * attached to the fragment's child fragment manager.
 */
package app.solmelin

import android.os.Bundle
import app.dialog.ContentPermissionDialog
import com.daltabex.payway.R

class NotificationRationaleAction(private val fragment: SolmeLinFragment) : () -> Unit {
    override fun invoke() {
        // Fills the dialog_permission_content template with the notification permission name first
        // and the receive-notification action text second.
        val message = fragment.getString(
            R.string.dialog_permission_content,
            fragment.getString(R.string.notification_permission),
            fragment.getString(R.string.action_receive_notification)
        )
        val dialog = ContentPermissionDialog()
        // The message is stored under the "content" key, and a Bundle is created only when the new
        // dialog has no arguments yet.
        if (dialog.arguments == null) {
            val bundle = Bundle()
            bundle.putString("content", message)
            dialog.arguments = bundle
        } else {
            dialog.arguments?.putString("content", message)
        }
        dialog.show(fragment.childFragmentManager)
    }
}
