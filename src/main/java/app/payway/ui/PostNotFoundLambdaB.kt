package app.payway.ui

import app.otp.state.AccountState

internal class PostNotFoundLambdaB(private val viewModel: OtpViewModel) : () -> Unit {
    /**
     * Passes AccountState.Dismissed to the OTP view model's mutableState.j and takes no input.
     */
    override fun invoke() { viewModel.mutableState.j(AccountState.Dismissed) }
}
