/*
 * Sets OutletCashierViewModel's state to CashierEvent.Cleared, with the same body as
 * ResetStateOnSession and ResetStateOnCheckout.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ResetStateOnRefresh(
    val viewModel: OutletCashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Cleared)
    }
}
