/*
 * Clears OutletCashierViewModel's state by posting CashierEvent.Cleared whenever this
 * zero-argument callback runs.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ResetStateOnSession(
    val viewModel: OutletCashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Cleared)
    }
}
