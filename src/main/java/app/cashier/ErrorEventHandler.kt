/*
 * Callback that wraps a failure in an Error event on stateLiveData, without calling handleError.
 */
package app.cashier

import cashier.state.CashierEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class ErrorEventHandler(
    private val viewModel: OutletCashierViewModel
) : (WrappedException) -> Unit {

    override fun invoke(p1: WrappedException) {
        viewModel.stateLiveData.value = CashierEvent.Error(p1)
    }
}
