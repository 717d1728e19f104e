/*
 * Callback that sets retryRequested before calling handleError, so handleError already sees the
 * flag as true.
 */
package app.cashier

import com.daltabex.payway.core.util.exception.WrappedException

internal class RetryErrorHandler(
    private val viewModel: OutletCashierViewModel
) : ((WrappedException) -> Unit) {

    override fun invoke(p1: WrappedException) {
        viewModel.retryRequested = true
        viewModel.handleError(p1)
    }
}
