/*
 * Shows a confirmation dialog and tracks whether it should be shown in the confirmed flag. The
 * init block reattaches the two actions to any ConfirmationDialogFragment already in the fragment
 * manager under the "confirmation_dialog" tag. showDialog builds and shows a new fragment only
 * when confirmed is true, and returns the flag. The positive action clears the flag and then
 * navigates; the negative action sets it.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.dialog.fragments.ConfirmationDialogFragment
import app.ui.BaseActivity

class ConfirmationDialogController(
    val context: Context,
    val fragmentManager: FragmentManager,
    @StringRes
    val messageRes: Int,
    val intent: Intent?
) {

    var positiveLabel: String? = null
    var negativeLabel: String? = null
    /**
     * When an intent is supplied, confirming starts it. Otherwise it goes back if the context is a
     * BaseActivity, and does nothing for any other context.
     */
    val positiveAction: () -> Unit = {
        confirmed = false
        val intent = intent
        if (intent != null) {
            context.startActivity(intent)
        } else {
            (context as? BaseActivity)?.onBackPressed()
        }
    }
    val negativeAction: () -> Unit = {
        confirmed = true
    }
    /**
     * Set to true by negativeAction and to false by positiveAction; showDialog reads it both to
     * decide and as its return value.
     */
    var confirmed: Boolean = false

    init {
        val existingFragment = fragmentManager.findFragmentByTag("confirmation_dialog")
        (existingFragment as? ConfirmationDialogFragment)?.apply {
            onConfirmCallback = positiveAction
            onCancelCallback = negativeAction
        }
    }

    fun showDialog(): Boolean {
        if (confirmed) {
            val content = context.getString(messageRes)
            val dialog = ConfirmationDialogFragment()
            // Both branches write the same three keys. The labels may be null, and then null is
            // stored under their keys.
            if (dialog.arguments == null) {
                val bundle = Bundle()
                bundle.putString("content", content)
                bundle.putString("button_positive_label", positiveLabel)
                bundle.putString("button_negative_label", negativeLabel)
                dialog.arguments = bundle
            } else {
                dialog.arguments?.apply {
                    putString("content", content)
                    putString("button_positive_label", positiveLabel)
                    putString("button_negative_label", negativeLabel)
                }
            }
            dialog.onConfirmCallback = positiveAction
            dialog.onCancelCallback = negativeAction
            dialog.show(fragmentManager)
        }
        return confirmed
    }
}
