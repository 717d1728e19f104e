/*
 * Success callback that posts DefaultBusinessProfileSet, with the page index given at construction
 * and the full response, to BusinessViewModel.state.
 */
package app.payway.ui

import app.merchant.model.DefaultBusinessProfileResponse
import app.otp.state.BusinessProfileEvent

internal class PostIndexedResultLambda(private val viewModel: BusinessViewModel, private val pageIndex: Int) : (DefaultBusinessProfileResponse) -> Unit {
    override fun invoke(response: DefaultBusinessProfileResponse) {
        viewModel.state.setValue(BusinessProfileEvent.DefaultBusinessProfileSet(pageIndex, response))
    }
}
