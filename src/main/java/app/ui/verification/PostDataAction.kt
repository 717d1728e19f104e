/*
 * Posts VerifyOtpSuccess, carrying the response's isUser flag, to the verification view model's
 * state.
 */
package app.ui.verification

import app.merchant.model.TokenResponse
import app.otp.state.VerificationState

class PostDataAction(private val viewModel: VerificationViewModel) : (TokenResponse) -> Unit {
    override fun invoke(it: TokenResponse) {
        viewModel.mutableState.setValue(VerificationState.VerifyOtpSuccess(it.isUser))
    }
}
