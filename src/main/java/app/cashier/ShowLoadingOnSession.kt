/*
 * Replaces OutletCashierViewModel's current state with CashierEvent.Dismissed each time this
 * callback is invoked.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ShowLoadingOnSession(
    val viewModel: OutletCashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Dismissed)
    }
}
