/*
 * Posts RefundingPermissionUpdated with the response's cashier, then hands the same cashier to
 * OutletCashierViewModel.applyCashier, so active observers get the event first.
 */
package app.cashier

import cashier.state.CashierEvent
import app.merchant.model.CashierResponse

internal class ForwardSuccessToState(
    val viewModel: OutletCashierViewModel
) : Function1<CashierResponse, Unit> {
    override fun invoke(response: CashierResponse) {
        viewModel.stateLiveData.setValue(
            CashierEvent.RefundingPermissionUpdated(response.cashier)
        )
        OutletCashierViewModel.applyCashier(viewModel, response.cashier)
    }
}
