/*
 * Callback that posts the whole cashier response as a NewInviteCodeGenerated event on the view
 * model's stateLiveData.
 */
package app.cashier

import app.merchant.model.CashierResponse
import cashier.state.CashierEvent

internal class ResultHandler(
    private val viewModel: OutletCashierViewModel
) : (CashierResponse) -> Unit {

    override fun invoke(p1: CashierResponse) {
        viewModel.stateLiveData.value = CashierEvent.NewInviteCodeGenerated(p1)
    }
}
