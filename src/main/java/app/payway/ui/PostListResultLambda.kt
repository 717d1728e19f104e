package app.payway.ui

import app.merchant.model.PaymentMethodRemarkResponse
import app.otp.state.BusinessProfileEvent

internal class PostListResultLambda(private val viewModel: BusinessViewModel, private val pageIndex: Int) : (List<PaymentMethodRemarkResponse>) -> Unit {
    override fun invoke(response: List<PaymentMethodRemarkResponse>) {
        // pageIndex is fixed at construction, and the whole list, even if empty, is passed with
        // it.
        viewModel.state.j(BusinessProfileEvent.PaymentMethodToggled(pageIndex, response))
    }
}
