/*
 * Shows a permission explanation whose text comes from newInstance. The positive button opens the
 * app's system settings page unless the caller supplied its own action. The negative button's
 * label and action depend on onRetry. Both callbacks must be set before the view is created.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.dialog.fragments.MessageDialogFragment
import com.daltabex.payway.R

/**
 * Tells the user why a permission is needed (the text under "content") and offers to open the
 * app's settings page, where it can be granted.
 */
class ContentPermissionDialog : MessageDialogFragment() {

    /** Run instead of opening the settings page, when set. */
    var onOpenSettings: (() -> Unit)? = null

    /** When set, the second button reads "Retry" and runs this; otherwise it only closes. */
    var onRetry: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogBinding.positiveButton.setText(R.string.action_open_settings)
        // The label is chosen once here, so an onRetry assigned after the view exists does not
        // change it, although the cancel callback would still run it.
        binding.dialogBinding.negativeButton.setText(
            if (onRetry != null) R.string.action_retry else R.string.action_not_now
        )
        // The buttons dismiss the dialog before their callback runs, so the context is taken now.
        val context = requireContext().applicationContext
        // onOpenSettings?.invoke() yields Unit when a handler is set, so the elvis branch runs
        // only when none is set.
        onConfirmCallback = {
            onOpenSettings?.invoke() ?: context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        onCancelCallback = { onRetry?.invoke() }
    }

    companion object {
        fun newInstance(content: String): ContentPermissionDialog =
            ContentPermissionDialog().apply {
                // The explanation text is stored in the arguments under content, so it survives
                // the dialog being recreated.
                arguments = Bundle().apply { putString("content", content) }
            }
    }
}
