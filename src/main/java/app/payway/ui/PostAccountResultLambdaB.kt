/*
 * On a ProfileResponse, posts CreateBusinessProfile carrying only the response's forUserInfo to
 * BusinessViewModel.state; the rest is dropped.
 */
package app.payway.ui

import app.merchant.model.ProfileResponse
import app.otp.state.BusinessProfileEvent

internal class PostAccountResultLambdaB(private val viewModel: BusinessViewModel) : (ProfileResponse) -> Unit {
    override fun invoke(response: ProfileResponse) {
        viewModel.state.setValue(BusinessProfileEvent.CreateBusinessProfile(response.forUserInfo))
    }
}
