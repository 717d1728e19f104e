/*
 * Renders each ResetUsernameState on the fragment: it toggles the progress view, puts server
 * errors on the input fields, starts the next screen or shows an error dialog. It runs as the
 * fragment's LiveData observer, so states arrive on the main thread in the order they were set.
 */
package app.resetusername

import androidx.core.os.bundleOf
import app.cashier.ui.getTrimmedLayoutText
import app.dialog.fragments.MessageDialogFragment
import app.intent.ConfirmPasswordIntent
import app.intent.ResetNewCredentialIntent

class ResetStateHandler(private val fragment: ResetUsernameFragment) : Function1<ResetUsernameState, Unit> {

    override fun invoke(state: ResetUsernameState) {
        when (state) {
            // show loading state
            is ResetUsernameState.ShowLoadingState -> {
                fragment.binding.headerSection.rootProgressView.show()
            }
            // hide loading state
            is ResetUsernameState.HideLoadingState -> {
                fragment.binding.headerSection.rootProgressView.hide()
            }
            // server validation states; focus goes to the last field with an error
            is ResetUsernameState.ServerValidationState -> {
                // Stays at INITIAL_INDEX only when the map is empty, which focuses the username
                // field.
                var index = ResetUsernameFragment.INITIAL_INDEX

                for ((key, value) in state.formFields) {
                    index = key
                    // Keys index getInputLayouts, with 0 for username and 1 for confirm; fields
                    // absent from the map keep their earlier error.
                    fragment.getInputLayouts()[key].error = value
                }
                fragment.getInputLayouts()[index].requestFocus()
            }
            // navigate particular to the current state
            is ResetUsernameState.NavigateState -> {
                val credentialData = fragment.credentialData
                // Without credential data, the typed username pair goes to password confirmation;
                // otherwise the passed-in data object is renamed in place and forwarded.
                if (credentialData == null) {
                    val context = fragment.requireActivity()

                    // Texts are read from the fields at navigation time, not from the server
                    // response.
                    val username = fragment.binding.usernameForm.textInputUsername.getTrimmedLayoutText()
                    val confirmUsername = fragment.binding.usernameForm.textInputConfirmUsername.getTrimmedLayoutText()

                    fragment.startActivity(ConfirmPasswordIntent(context, username, confirmUsername))
                } else {
                    val username = fragment.binding.usernameForm.textInputUsername.getTrimmedLayoutText()
                    credentialData.name = username
                    fragment.startActivity(ResetNewCredentialIntent(fragment.requireContext(), credentialData))
                }
            }
            // error states
            is ResetUsernameState.ErrorState -> {
                val errorCode = state.errorCode

                MessageDialogFragment().apply {
                    // A fresh dialog normally has no arguments, so the bundle is built here; the
                    // else branch adds to an existing bundle instead.
                    if (arguments == null) {
                        arguments = bundleOf("content" to state.message, "ERROR_CODE" to errorCode)
                    } else {
                        arguments?.let {
                            it.putString("content", state.message)
                            it.putString("ERROR_CODE", errorCode)
                        }
                    }
                }.show(fragment.childFragmentManager, "message_dialog")
            }
        }
    }
}
