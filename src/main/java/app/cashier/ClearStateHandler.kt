/*
 * Callback that posts Cleared to the owning view model's stateLiveData.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ClearStateHandler(
    private val viewModel: OutletCashierViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.stateLiveData.value = CashierEvent.Cleared
    }
}
