/*
 * Holds one cashier summary and, when invoked, posts OutletEvent.CashierRemoved carrying it to the
 * cashier view model.
 */
package app.cashier2

import app.merchant.model.UserSummary
import kotlin.jvm.functions.Function0
import outlet.state.OutletEvent

internal class PostDetailEvent(
    private val viewModel: CashierViewModel,
    private val item: UserSummary
) : Function0<Unit> {
    override fun invoke() {
        viewModel.mutableEvents.value = OutletEvent.CashierRemoved(item)
    }
}
