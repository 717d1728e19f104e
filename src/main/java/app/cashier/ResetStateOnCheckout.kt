/*
 * Sets OutletCashierViewModel's state to CashierEvent.Cleared when invoked, with the same body as
 * ResetStateOnRefresh.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ResetStateOnCheckout(
    val viewModel: OutletCashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Cleared)
    }
}
