/*
 * Callback that passes a failure to the view model's handleError, leaving retryRequested
 * unchanged.
 */
package app.cashier

import com.daltabex.payway.core.util.exception.WrappedException

internal class LoadErrorHandler(
    private val viewModel: OutletCashierViewModel
) : ((WrappedException) -> Unit) {

    override fun invoke(p1: WrappedException) {
        viewModel.handleError(p1)
    }
}
