/*
 * A success callback that wraps the verification response in OtpVerified and publishes it on the
 * OTP view model's state.
 */
package app.dialog.callbacks

import app.merchant.model.VerifyAddBusinessResponse

class OtpVerifiedHandler(private val viewModel: OtpViewModel) : (VerifyAddBusinessResponse) -> Unit {
    override fun invoke(otp: VerifyAddBusinessResponse) {
        viewModel.state.setValue(OtpState.OtpVerified(otp))
    }
}
