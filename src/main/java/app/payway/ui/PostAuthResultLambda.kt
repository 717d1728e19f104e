package app.payway.ui

import app.merchant.model.VerifyAddBusinessResponse
import app.otp.state.AccountState

internal class PostAuthResultLambda(private val viewModel: ProfileViewModel) : (VerifyAddBusinessResponse) -> Unit {
    /**
     * Wraps the whole response, unmodified, in AccountState.AccountLinkedState for mutableState.j.
     */
    override fun invoke(response: VerifyAddBusinessResponse) { viewModel.mutableState.j(AccountState.AccountLinkedState(response)) }
}
