package app.payway.ui

import app.otp.state.AccountState

internal class ShowNetworkErrorLambda(private val viewModel: ProfileViewModel) : () -> Unit {
    /**
     * Passes AccountState.Dismissed, not an error state, to the profile view model's
     * mutableState.j.
     */
    override fun invoke() { viewModel.mutableState.j(AccountState.Dismissed) }
}
