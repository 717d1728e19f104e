/*
 * Posts ResendOtpSuccess, carrying the response's expiredIn value, to the verification view
 * model's state.
 */
package app.ui.verification

import app.merchant.model.TokenResponse
import app.otp.state.VerificationState

class PostResultAction(private val viewModel: VerificationViewModel) : (TokenResponse) -> Unit {
    override fun invoke(it: TokenResponse) {
        viewModel.mutableState.setValue(VerificationState.ResendOtpSuccess(it.expiredIn))
    }
}
