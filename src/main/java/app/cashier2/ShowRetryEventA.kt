/*
 * Posts OutletEvent.Cancelled to the outlet view model's mutableEvents.
 */
package app.cashier2

import outlet.state.OutletEvent

internal class ShowRetryEventA(private val viewModel: OutletViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.mutableEvents.value = OutletEvent.Cancelled
    }
}
