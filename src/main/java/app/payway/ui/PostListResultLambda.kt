/*
 * Posts the returned payment method list, together with the stored page index, as
 * PaymentMethodToggled to BusinessViewModel.state.
 */
package app.payway.ui

import app.merchant.model.PaymentMethod
import app.otp.state.BusinessProfileEvent

internal class PostListResultLambda(private val viewModel: BusinessViewModel, private val pageIndex: Int) : (List<PaymentMethod>) -> Unit {
    override fun invoke(response: List<PaymentMethod>) {
        viewModel.state.setValue(BusinessProfileEvent.PaymentMethodToggled(response, pageIndex))
    }
}
