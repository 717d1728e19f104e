/*
 * No-argument callback that sets PaymentViewModel state to BusinessNameResult.Dismissed.
 */
package app.payway.ui

import outlet.state.BusinessNameResult

internal class PostSessionEventLambda(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() { viewModel.state.setValue(BusinessNameResult.Dismissed) }
}
