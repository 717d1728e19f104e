/*
 * No-argument callback that sets LoginViewModel state to VerificationState.ResendOtpInProgress
 * before a resend completes.
 */
package app.payway.ui

import app.otp.state.VerificationState

internal class ShowLoginIdleLambda(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() { viewModel.mutableState.setValue(VerificationState.ResendOtpInProgress) }
}
