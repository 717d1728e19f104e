/*
 * Wraps a CreateOutletResponse in OutletEvent.CreateSuccess and posts it to the outlet view
 * model's mutableEvents.
 */
package app.cashier2

import app.merchant.model.CreateOutletResponse
import outlet.state.OutletEvent

internal class PostSelectedItem(private val viewModel: OutletViewModel) : Function1<CreateOutletResponse, Unit> {
    override fun invoke(response: CreateOutletResponse) {
        viewModel.mutableEvents.value = OutletEvent.CreateSuccess(response)
    }
}
