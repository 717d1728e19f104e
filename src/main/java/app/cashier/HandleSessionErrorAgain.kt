/*
 * Passes a WrappedException to OutletCashierViewModel.handleError, with the same body as
 * HandleSessionError.
 */
package app.cashier

import com.daltabex.payway.core.util.exception.WrappedException

internal class HandleSessionErrorAgain(
    val viewModel: OutletCashierViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.handleError(e)
    }
}
