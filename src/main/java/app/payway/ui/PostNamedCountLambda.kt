/*
 * Ignores the RemarkResponse and posts EnableRemarkSuccess, built only from the name and count
 * captured at construction, to BusinessViewModel.state.
 */
package app.payway.ui

import app.merchant.model.RemarkResponse
import app.otp.state.BusinessProfileEvent

internal class PostNamedCountLambda(
    private val viewModel: BusinessViewModel,
    private val name: String,
    private val count: Int,
) : (RemarkResponse) -> Unit {
    override fun invoke(response: RemarkResponse) {
        viewModel.state.setValue(BusinessProfileEvent.EnableRemarkSuccess(name, count))
    }
}
