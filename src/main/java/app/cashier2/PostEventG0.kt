/*
 * Posts OutletEvent.Reset to the cashier view model's mutableEvents when invoked.
 */
package app.cashier2

import kotlin.jvm.functions.Function0
import outlet.state.OutletEvent

internal class PostEventG0(private val viewModel: CashierViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.mutableEvents.value = OutletEvent.Reset
    }
}
