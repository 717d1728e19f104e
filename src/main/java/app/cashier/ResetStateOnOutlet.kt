/*
 * Sets CashierViewModel's state to CashierEvent.Cleared, with the same body as
 * ResetStateOnCashier.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ResetStateOnOutlet(
    val viewModel: CashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Cleared)
    }
}
