/*
 * A success callback that wraps a newly issued OTP response in OtpResent and publishes it on the
 * view model's state.
 */
package app.dialog.callbacks

import app.merchant.model.OtpCodeAddBusinessResponse

class OtpResentHandler(private val viewModel: OtpViewModel) : (OtpCodeAddBusinessResponse) -> Unit {
    override fun invoke(otp: OtpCodeAddBusinessResponse) {
        viewModel.state.setValue(OtpState.OtpResent(otp))
    }
}
