/*
 * Passes a WrappedException to OutletCashierViewModel.handleError and does nothing else.
 */
package app.cashier

import com.daltabex.payway.core.util.exception.WrappedException

internal class HandleSessionError(
    val viewModel: OutletCashierViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.handleError(e)
    }
}
