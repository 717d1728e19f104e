/*
 * Routes a WrappedException through CashierViewModel.handleError, so codes 04 and 13 become field
 * errors.
 */
package app.cashier

import com.daltabex.payway.core.util.exception.WrappedException

internal class HandleCashierError(
    val viewModel: CashierViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.handleError(e)
    }
}
