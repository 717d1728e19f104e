package app.payway.ui

import app.otp.state.AbaState

internal class PostLoadErrorLambdaB(private val viewModel: OtpViewModel) : () -> Unit {
    /**
     * Passes AbaState.AbaRetry to the OTP view model's mutableState.j and takes no input.
     */
    override fun invoke() { viewModel.mutableState.setValue(AbaState.AbaRetry) }
}
