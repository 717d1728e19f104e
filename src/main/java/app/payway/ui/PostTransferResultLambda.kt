/*
 * Posts the OTP response for adding a business profile, wrapped in AddNewBusinessProfileOtpSent,
 * to BusinessViewModel.state.
 */
package app.payway.ui

import app.merchant.model.OtpCodeAddBusinessResponse
import app.otp.state.BusinessProfileEvent

internal class PostTransferResultLambda(private val viewModel: BusinessViewModel) : (OtpCodeAddBusinessResponse) -> Unit {
    override fun invoke(response: OtpCodeAddBusinessResponse) {
        viewModel.state.setValue(BusinessProfileEvent.AddNewBusinessProfileOtpSent(response))
    }
}
