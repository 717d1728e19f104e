/*
 * Used by setPrimaryOutlet: on success it posts OutletEvent.Opened and ignores the returned outlet
 * details.
 */
package app.cashier2

import app.merchant.model.OutletDetailResponse
import kotlin.jvm.functions.Function1
import outlet.state.OutletEvent

internal class InvokeOutletSelected(private val viewModel: OutletSearchViewModel) : Function1<OutletDetailResponse, Unit> {
    override fun invoke(response: OutletDetailResponse) {
        viewModel.mutableEvents.value = OutletEvent.Opened
    }
}
