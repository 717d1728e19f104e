/*
 * Posts any WrappedException it receives to OutletCashierViewModel's state as CashierEvent.Error.
 */
package app.cashier

import cashier.state.CashierEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class ForwardErrorToState(
    val viewModel: OutletCashierViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.stateLiveData.setValue(CashierEvent.Error(e))
    }
}
