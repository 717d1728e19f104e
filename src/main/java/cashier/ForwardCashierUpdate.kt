/*
 * A callback invoked with an edit's response. It sets liveState first, so observers get Success
 * before applyCashier stores response.cashier as the selection.
 */
package cashier

import app.cashier.OutletCashierViewModel
import app.merchant.model.CashierResponse
import cashier.state.CashierEvent

/**
 * Success of a cashier edit on the detail screen: posts Success with the response, then keeps the
 * updated cashier as the selection (as the detail fetch does).
 */
class ForwardCashierUpdate(
    private val viewModel: OutletCashierViewModel
) : (CashierResponse) -> Unit {
    override fun invoke(response: CashierResponse) {
        viewModel.liveState.value = CashierEvent.Success(response)
        OutletCashierViewModel.applyCashier(viewModel, response.cashier)
    }
}
