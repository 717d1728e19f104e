/*
 * Posts CashierStatusUpdated with the retryCount fixed at construction, so each instance reports
 * one count.
 */
package app.cashier

import cashier.state.CashierEvent

internal class PostRetryEvent(
    val viewModel: OutletCashierViewModel,
    val retryCount: Int,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(
            CashierEvent.CashierStatusUpdated(retryCount)
        )
    }
}
