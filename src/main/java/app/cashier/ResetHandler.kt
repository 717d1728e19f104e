/*
 * Callback that posts the Cleared event to the view model's stateLiveData.
 */
package app.cashier

import cashier.state.CashierEvent

internal class ResetHandler(
    private val viewModel: OutletCashierViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.stateLiveData.value = CashierEvent.Cleared
    }
}
