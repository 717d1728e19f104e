package app.payway.ui

import app.otp.state.AccountState

internal class PostLoadErrorLambda(private val viewModel: RegisterViewModel) : () -> Unit {
    /**
     * Passes AccountState.Retry to the register view model's mutableState.j and takes no input.
     */
    override fun invoke() { viewModel.mutableState.j(AccountState.Retry) }
}
