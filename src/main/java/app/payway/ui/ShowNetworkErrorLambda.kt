package app.payway.ui

import app.otp.state.AbaState

internal class ShowNetworkErrorLambda(private val viewModel: ProfileViewModel) : () -> Unit {
    /**
     * Passes AbaState.AbaDismissed, not an error state, to the profile view model's
     * mutableState.j.
     */
    override fun invoke() { viewModel.mutableState.setValue(AbaState.AbaDismissed) }
}
