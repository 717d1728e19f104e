/*
 * Posts VerifyOtpSuccess to LoginViewModel; isExistedCredential is true only when
 * existingCredential equals the string "1", and any other value gives false.
 */
package app.payway.ui

import app.merchant.model.OtpCodeResponse
import app.otp.state.VerificationState

internal class PostOtpResultLambda(private val viewModel: LoginViewModel) : (OtpCodeResponse) -> Unit {
    override fun invoke(response: OtpCodeResponse) {
        viewModel.mutableState.setValue(VerificationState.VerifyOtpSuccess(isExistedCredential = response.existingCredential == "1"))
    }
}
