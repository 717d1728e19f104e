package app.payway.ui

import app.otp.state.AccountState

internal class PostLoadErrorLambdaB(private val viewModel: OtpViewModel) : () -> Unit {
    /**
     * Passes AccountState.Retry to the OTP view model's mutableState.j and takes no input.
     */
    override fun invoke() { viewModel.mutableState.j(AccountState.Retry) }
}
