/*
 * Posts CashierEvent.Dismissed to CashierViewModel's state each time this zero-argument callback
 * runs.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ShowLoadingOnCashier(
    val viewModel: CashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Dismissed)
    }
}
