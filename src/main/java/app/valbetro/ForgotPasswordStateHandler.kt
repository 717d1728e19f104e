/*
 * Turns each FlowState from the forgot-password flow into changes on the given ValbeTroFragment:
 * it shows or hides the toolbar progress view, opens a message dialog for errors, launches
 * activation for the two success states, marks server-side field errors and enables the continue
 * button. It is a plain function object, so whoever collects the states calls invoke with each
 * one, and states not named here are ignored.
 */
package app.valbetro

import app.dialog.fragments.MessageDialogFragment
import app.flow.FlowState
import app.flow.FlowState.Error
import app.flow.FlowState.Idle
import app.flow.FlowState.OnDataIsValid
import app.flow.FlowState.Pending
import app.flow.FlowState.Result
import app.flow.FlowState.RequestValbeTroWithInviteCodeSuccess
import app.valbetro.ValbeTroFragment.Helpers.launchActivation
import app.flow.FlowState.ServerValidation
import androidx.core.os.bundleOf

class ForgotPasswordStateHandler(private val forgotPasswordFragment : ValbeTroFragment) : (FlowState) -> Unit {
    override fun invoke(state : FlowState) {
        when (state) {
            is Pending -> {
                forgotPasswordFragment.binding.toolbarInclude.rootProgressView.show()
            }
            is Idle -> {
                forgotPasswordFragment.binding.toolbarInclude.rootProgressView.hide()
            }

            is Error -> {
                val message = state.message
                val dialog = MessageDialogFragment()
                val errorCode = state.errorCode
                // The dialog gets its text and code as arguments under "content" and "ERROR_CODE".
                // A bundle is created when none exists; otherwise the existing bundle is written
                // into, so its other entries stay.
                if (dialog.arguments == null) {
                    dialog.arguments = bundleOf("content" to message, "ERROR_CODE" to errorCode)
                } else {
                    dialog.arguments?.apply {
                        putString("content", message)
                        putString("ERROR_CODE", errorCode)
                    }
                }
                dialog.show(forgotPasswordFragment.childFragmentManager, "message_dialog")
            }
            is Result -> {
                // Result and RequestValbeTroWithInviteCodeSuccess both carry the masked phone
                // number and expiry, and both lead to the same activation step.
                forgotPasswordFragment.launchActivation(state.maskedPhoneNumber,state.expiredIn)
            }
            is RequestValbeTroWithInviteCodeSuccess -> {
                forgotPasswordFragment.launchActivation(state.maskedPhoneNumber,state.expiredIn)

            }
            is ServerValidation -> {
                // Keys of the field map are indexes into the list of form inputs
                var lastViewId = 0
                for ((viewId, message) in state.formFields) {
                    lastViewId = viewId
                    // The list holds only the phone field, so 0 is the only key that resolves
                    // here.
                    listOf(forgotPasswordFragment.binding.phoneInputLayout)[viewId].error = message
                }
                // The last field visited takes focus. With an empty map, lastViewId stays 0, so
                // the phone field gets focus.
                listOf(forgotPasswordFragment.binding.phoneInputLayout)[lastViewId].requestFocus()
            }
            is OnDataIsValid -> {
                forgotPasswordFragment.binding.continueButton.isEnabled = state.isNotEmpty
            }
            else -> {
            }
        }
    }


}
