/*
 * Callback that applies the response's cashier to the view model before posting a Result event, so
 * observers see the updated fields.
 */
package app.cashier

import app.merchant.model.CashierResponse
import cashier.state.CashierEvent

internal class CashierSelectedHandler(
    private val viewModel: OutletCashierViewModel
) : ((CashierResponse) -> Unit) {

    override fun invoke(p1: CashierResponse) {
        OutletCashierViewModel.applyCashier(viewModel, p1.cashier)
        viewModel.stateLiveData.value = CashierEvent.Result(p1)
    }
}
