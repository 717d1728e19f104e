/*
 * Completion callback that ignores the response's content and only sets Cleared on the cashier
 * view model's event LiveData.
 */
package app.cashier2

import app.merchant.model.CompletedResponse
import outlet.state.OutletEvent

/**
 * Posts the cleared outlet event.
 */
internal class ShowDoneStateAction(private val viewModel: CashierViewModel) : Function1<CompletedResponse, Unit> {
    override fun invoke(response: CompletedResponse) {
        viewModel.mutableEvents.setValue(OutletEvent.Cleared)
    }
}
