/*
 * Posts VerifyOtpInProgress to the verification view model's state when invoked.
 */
package app.ui.verification

import app.otp.state.VerificationState

class PostCancelAction(private val viewModel: VerificationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.setValue(VerificationState.VerifyOtpInProgress)
    }
}
