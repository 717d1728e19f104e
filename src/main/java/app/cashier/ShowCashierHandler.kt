/*
 * Callback bound to one outlet at construction; invoking it posts LinkedOutletRemoved carrying
 * that outlet to stateLiveData.
 */
package app.cashier

import app.merchant.model.OutletSummary
import cashier.state.CashierEvent

internal class ShowCashierHandler(private val viewModel: OutletCashierViewModel,
                                  private val outlet: OutletSummary) : (() -> Unit) {

    override fun invoke() {
        viewModel.stateLiveData.value  = CashierEvent.LinkedOutletRemoved(outlet)
    }
}
