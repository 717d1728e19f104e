/*
 * Posts CashierEvent.Dismissed to the cashier detail view model's stateLiveData when invoked.
 */
package app.cashier2

import cashier.state.CashierEvent
import kotlin.jvm.functions.Function0

internal class PostNavigationI(private val viewModel: CashierDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.value = CashierEvent.Dismissed
    }
}
