/*
 * Posts a received CashierResponse to CashierViewModel's state as CashierEvent.Success, storing
 * nothing from it in the view model.
 */
package app.cashier

import cashier.state.CashierEvent
import app.merchant.model.CashierResponse

internal class ForwardOutletToState(
    val viewModel: CashierViewModel
) : Function1<CashierResponse, Unit> {
    override fun invoke(response: CashierResponse) {
        viewModel.stateLiveData.setValue(
            CashierEvent.Success(response)
        )
    }
}
