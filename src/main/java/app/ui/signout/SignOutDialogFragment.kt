/*
 * Shows a non-cancelable confirmation dialog for signing out, with Cancel and Sign out buttons.
 * Both buttons forward their click to clickListener, so the owner decides what each one does by
 * checking `which`.
 */
package app.ui.signout

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.daltabex.payway.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import outlet.switcher.BaseDialogFragment

class SignOutDialogFragment : BaseDialogFragment() {

    /**
     * Set from outside after the fragment is attached. SignOutHostFragment sets it in
     * onAttachFragment, so a restored dialog gets it back too.
     */
    var clickListener: DialogInterface.OnClickListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close the dialog, so it can only end through one of
        // the two buttons.
        setCancelable(false)
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.dialog_sign_out_content)
            .setNegativeButton(R.string.dialog_button_cancel) { dialog, which ->
                clickListener?.onClick(dialog, which)
            }
            .setPositiveButton(R.string.dialog_button_sign_out) { dialog, which ->
                clickListener?.onClick(dialog, which)
            }
            .create()
    }

    override fun onDestroy() {
        // Drops the reference to the owner's listener so the destroyed dialog does not keep it
        // alive.
        clickListener = null
        super.onDestroy()
    }

}
