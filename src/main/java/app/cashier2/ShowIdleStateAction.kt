/*
 * Zero-argument callback that sets Reset on the cashier view model's mutableEvents LiveData.
 */
package app.cashier2

import outlet.state.OutletEvent

/**
 * Posts the reset outlet event.
 */
internal class ShowIdleStateAction(private val viewModel: CashierViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.mutableEvents.setValue(OutletEvent.Reset)
    }
}
