/*
 * Sets CashierViewModel's state to CashierEvent.Cleared when invoked, taking no input.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ResetStateOnCashier(
    val viewModel: CashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Cleared)
    }
}
