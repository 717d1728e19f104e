/*
 * Maps each AbaState on the username screen to a UI change. Retry and Dismissed show and hide the
 * progress view. ServerValidation puts the first form-field message on the username input.
 * CheckInProgress moves to the next screen, and Error opens a message dialog. All other states are
 * ignored.
 */
package app.taltatra

import android.os.Bundle
import app.otp.state.AbaState.AbaCheckInProgress
import app.otp.state.AbaState.AbaDismissed
import app.otp.state.AbaState.AbaRetry
import app.otp.state.AbaState
import app.dialog.fragments.MessageDialogFragment

class ErrorEventObserver(private val owner: MerchantCreateUsernameFragment) : (AbaState) -> Unit {

    override fun invoke(state: AbaState) {
        when (state) {
            is AbaRetry -> {
                owner.binding.loadingView.rootProgressView.show()
            }
            is AbaDismissed -> {
                owner.binding.loadingView.rootProgressView.hide()
            }
            is AbaState.ServerValidation -> {
                with(owner.binding.usernameForm) {
                    with(textInputUsername) {
                        endIconDrawable = null
                        // Uses index 0 only, so an empty formFields list throws here.
                        error = state.formFields[0]
                    }
                }
            }
            is AbaCheckInProgress -> {
                owner.openNextScreen()
            }
            is AbaState.Error -> {
                val dialog = MessageDialogFragment()
                // Both branches put the same message and error code into the arguments. The else
                // branch adds them to a bundle that already exists instead of replacing it.
                if (dialog.arguments == null) {
                    dialog.arguments = Bundle().apply {
                        putString("content", state.message)
                        putString("ERROR_CODE", state.errorCode)
                    }
                } else {
                    dialog.arguments?.apply {
                        putString("content", state.message)
                        putString("ERROR_CODE", state.errorCode)
                    }
                }
                // Shown through childFragmentManager, so the dialog belongs to this fragment.
                dialog.show(owner.childFragmentManager)
            }
            else -> Unit
        }
    }

}
