/*
 * When invoked, sets OutletCashierViewModel's state to CashierEvent.Dismissed, replacing whatever
 * event it held.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ShowLoadingOnPayment(
    val viewModel: OutletCashierViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(CashierEvent.Dismissed)
    }
}
