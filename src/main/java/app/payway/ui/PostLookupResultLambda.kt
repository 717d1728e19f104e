/*
 * Success callback for the OTP view model: once an ActivationWithAccountResponse arrives, it is
 * posted so observers of OtpViewModel.state receive it.
 */
package app.payway.ui

import app.merchant.model.ActivationWithAccountResponse
import app.otp.state.AbaState

internal class PostLookupResultLambda(private val viewModel: OtpViewModel) : (ActivationWithAccountResponse) -> Unit {
    override fun invoke(response: ActivationWithAccountResponse) {
        // The whole ActivationWithAccountResponse is wrapped, unmodified, in
        // AbaState.Success.
        viewModel.mutableState.setValue(AbaState.Success(response))
    }
}
