package app.payway.ui

import app.merchant.model.CompletedResponse
import app.otp.state.AbaState

internal class PostSuccessLambda(private val viewModel: RegisterViewModel) : (CompletedResponse) -> Unit {
    override fun invoke(response: CompletedResponse) {
        // Ignores the CompletedResponse, so every success passes the same
        // AbaState.AbaCheckInProgress.
        viewModel.mutableState.setValue(AbaState.AbaCheckInProgress)
    }
}
