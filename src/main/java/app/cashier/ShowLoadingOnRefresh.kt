/*
 * Posts CashierEvent.Dismissed to CashierViewModel's state, with the same body as
 * ShowLoadingOnCashier.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ShowLoadingOnRefresh(
    val viewModel: CashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Dismissed)
    }
}
