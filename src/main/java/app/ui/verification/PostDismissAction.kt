/*
 * Posts ResendOtpInProgress to the verification view model's state when invoked.
 */
package app.ui.verification

import app.otp.state.VerificationState

class PostDismissAction(private val viewModel: VerificationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.setValue(VerificationState.ResendOtpInProgress)
    }
}
