package app.payway.ui

import app.merchant.model.ActivationWithAccountResponse
import app.otp.state.AccountState

internal class PostLookupResultLambda(private val viewModel: OtpViewModel) : (ActivationWithAccountResponse) -> Unit {
    override fun invoke(response: ActivationWithAccountResponse) {
        // The whole ActivationWithAccountResponse is wrapped, unmodified, in
        // AccountState.SuccessState.
        viewModel.mutableState.j(AccountState.SuccessState(response))
    }
}
