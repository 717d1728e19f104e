package app.payway.ui

import app.otp.state.AbaState

internal class PostLoadErrorLambda(private val viewModel: RegisterViewModel) : () -> Unit {
    /**
     * Passes AbaState.AbaRetry to the register view model's mutableState.j and takes no input.
     */
    override fun invoke() { viewModel.mutableState.setValue(AbaState.AbaRetry) }
}
