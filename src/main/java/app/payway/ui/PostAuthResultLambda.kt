package app.payway.ui

import app.merchant.model.VerifyAddBusinessResponse
import app.otp.state.AbaState

internal class PostAuthResultLambda(private val viewModel: ProfileViewModel) : (VerifyAddBusinessResponse) -> Unit {
    /**
     * Wraps the whole response, unmodified, in AbaState.AbaAccountLinked for mutableState.j.
     */
    override fun invoke(response: VerifyAddBusinessResponse) { viewModel.mutableState.setValue(AbaState.AbaAccountLinked(response)) }
}
