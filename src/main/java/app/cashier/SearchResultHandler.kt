/*
 * Callback that posts Success and then selects the response's cashier; a null cashier throws after
 * the event is already posted.
 */
package app.cashier

import app.merchant.model.CashierResponse
import cashier.state.CashierEvent

internal class SearchResultHandler(
    private val viewModel: CashierSearchViewModel
) : ((CashierResponse) -> Unit) {

    override fun invoke(p1: CashierResponse) {
        viewModel.mutableEvents.value = CashierEvent.Success(p1)
        viewModel.selectCashier(p1.cashier!!)
    }
}
