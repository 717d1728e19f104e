/*
 * Callback that passes a failure straight to the view model's handleError without touching
 * retryRequested.
 */
package app.cashier

import com.daltabex.payway.core.util.exception.WrappedException

internal class ShowErrorHandler(
    private val viewModel: OutletCashierViewModel
) : (WrappedException) -> Unit {

    override fun invoke(p1: WrappedException) {
        viewModel.handleError(p1)
    }
}
