/*
 * No-argument callback that sets PaymentViewModel state to BusinessNameResult.Idle.
 */
package app.payway.ui

import outlet.state.BusinessNameResult

internal class PostSessionEventLambdaB(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() { viewModel.state.setValue(BusinessNameResult.Idle) }
}
