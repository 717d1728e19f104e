/*
 * Callback that posts the Empty event, not Dismissed, to stateLiveData.
 */
package app.cashier

import cashier.state.CashierEvent

internal class DismissHandler(
    private val viewModel: OutletCashierViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.stateLiveData.value = CashierEvent.Empty
    }
}
