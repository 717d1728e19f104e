/*
 * On a CompletedResponse, posts OutletEvent.Loaded to the cashier view model without reading the
 * response's content.
 */
package app.cashier2

import app.merchant.model.CompletedResponse
import kotlin.jvm.functions.Function1
import outlet.state.OutletEvent

internal class PostNavigationV0(private val viewModel: CashierViewModel) :
    Function1<CompletedResponse, Unit> {
    override fun invoke(o: CompletedResponse) {
        viewModel.mutableEvents.value = OutletEvent.Loaded
    }
}
