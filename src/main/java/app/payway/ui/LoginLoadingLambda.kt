/*
 * No-argument callback that sets LoginViewModel state to VerificationState.VerifyOtpInProgress.
 */
package app.payway.ui

import app.otp.state.VerificationState

internal class LoginLoadingLambda(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() { viewModel.mutableState.setValue(VerificationState.VerifyOtpInProgress) }
}
