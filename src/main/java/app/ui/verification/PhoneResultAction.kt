/*
 * Posts Success, carrying the received token response, to the phone view model's state.
 */
package app.ui.verification

import app.merchant.model.TokenResponse
import app.otp.state.AbaState

class PhoneResultAction(private val viewModel: PhoneViewModel) : (TokenResponse) -> Unit {
    override fun invoke(it: TokenResponse) {
        viewModel.mutableState.setValue(AbaState.Success(it))
    }
}
