/*
 * Reacts to each BusinessNameResult emitted for PinUpdateFragment. It toggles the header progress
 * view, and on success it finishes the activity with the updated profile. Errors go either into
 * the open PIN dialog or into a new message dialog. It reads and replaces the fragment's
 * businessProfile, so it must run while the fragment is attached.
 */
package app.businessprofile

import android.app.Activity
import androidx.core.os.bundleOf
import app.dialog.fragments.MessageDialogFragment
import app.cashier.dialog.PinDialogArgs
import app.intent.BusinessNameOptionSetupIntent
import outlet.state.BusinessNameResult

internal class PinStateHandler(private val fragment: PinUpdateFragment) : (BusinessNameResult) -> Unit {

    override fun invoke(state: BusinessNameResult) {
        when (state) {
            is BusinessNameResult.Dismissed -> fragment.binding.headerBinding.progressView.hide()
            is BusinessNameResult.Idle -> fragment.binding.headerBinding.progressView.show()
            is BusinessNameResult.ChangeBusinessNameSuccess -> {
                // The returned profile takes the cashback status of the profile held before, so
                // that value survives the name change.
                val businessProfile = state.businessProfile.apply {
                    cashbackStatus = fragment.businessProfile.cashbackStatus
                }
                fragment.businessProfile = businessProfile
                // Resets the PIN dialog with empty args before the activity finishes.
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
                with(fragment.requireActivity()) {
                    // The caller receives RESULT_OK with the merged profile and the result's
                    // forUserInfo value.
                    setResult(
                        Activity.RESULT_OK,
                        BusinessNameOptionSetupIntent(
                            fragment.businessProfile,
                            state.forUserInfo
                        )
                    )
                    finish()
                }
            }
            is BusinessNameResult.Error -> {
                val error = state.error
                // While a PIN dialog is showing, the error is handed to it. Otherwise a message
                // dialog shows the status message and code.
                if (fragment.pinDialogController.currentPinDialog() != null) {
                    fragment.pinDialogController.handlePinState(PinDialogArgs.Error(error))
                } else {
                    val message = error.status.message
                    val errorCode = error.status.code
                    val dialog = MessageDialogFragment()
                    // Both branches store the same two keys, content and ERROR_CODE, so the dialog
                    // gets them whether or not it already has arguments.
                    if (dialog.arguments == null) {
                        dialog.arguments = bundleOf("content" to message, "ERROR_CODE" to errorCode)
                    } else {
                        dialog.arguments?.apply {
                            putString("content", message)
                            putString("ERROR_CODE", errorCode)
                        }
                    }
                    dialog.show(fragment.childFragmentManager, "message_dialog")
                }
            }
        }
    }
}
