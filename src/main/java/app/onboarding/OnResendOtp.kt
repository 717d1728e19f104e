/*
 * Posts ResendOtpSuccess carrying the response's validity string, or an empty string when that is
 * null.
 */
package app.onboarding

import app.merchant.model.OtpStatusResponse

class OnResendOtp(
    private val viewModel: OtpViewModel
) : (OtpStatusResponse) -> Unit {

    override fun invoke(source: OtpStatusResponse) {
        viewModel.state.setValue(OtpResult.ResendOtpSuccess(source.verificationUserValidIn.orEmpty()))
    }
}
