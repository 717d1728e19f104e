/*
 * Callback that posts the Cleared event to the search view model's events.
 */
package app.cashier

import cashier.state.CashierEvent

internal class SearchResetHandler(
    private val viewModel: CashierSearchViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.mutableEvents.value = CashierEvent.Cleared
    }
}
