/*
 * Turns a paginated outlet search result into a MerchantAvailableOutletLoaded event on
 * CashierViewModel's state.
 */
package app.cashier

import cashier.state.CashierEvent
import app.merchant.model.Outlet2
import app.merchant.model.PaginatedResponse

internal class ForwardResultToState(
    val viewModel: CashierViewModel
) : Function1<PaginatedResponse<*>, Unit> {
    override fun invoke(res: PaginatedResponse<*>) {
        // Exactly one item selects that outlet; 0 or 3 items post null. Either way the event keeps
        // res.total.
        val event = if (res.items!!.size == 1) {
            val outlet = res.items!![0] as Outlet2
            CashierEvent.MerchantAvailableOutletLoaded(outlet, res.total)
        } else {
            CashierEvent.MerchantAvailableOutletLoaded(null, res.total)
        }
        viewModel.stateLiveData.setValue(event)
    }
}
