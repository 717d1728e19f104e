/*
 * Zero-argument callback that sets Cancelled on the cashier view model's mutableEvents LiveData.
 */
package app.cashier2

import outlet.state.OutletEvent

/**
 * Posts the cancelled outlet event.
 */
internal class ShowFreeStateAction(private val viewModel: CashierViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.mutableEvents.setValue(OutletEvent.Cancelled)
    }
}
