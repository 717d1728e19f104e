/*
 * Callback that posts the Dismissed event to the view model's stateLiveData.
 */
package app.cashier

import cashier.state.CashierEvent

internal class CloseHandler(
    private val viewModel: OutletCashierViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.stateLiveData.value = CashierEvent.Dismissed
    }
}
