/*
 * Callback that posts the Dismissed event to the search view model's events.
 */
package app.cashier

import cashier.state.CashierEvent

internal class SearchDoneHandler(
    private val viewModel: CashierSearchViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.mutableEvents.value = CashierEvent.Dismissed
    }
}
