/*
 * Used by updateOwnerNotification: NotificationUpdated pairs the returned outlet with the row
 * position captured at construction.
 */
package app.cashier2

import app.merchant.model.OutletDetailResponse
import kotlin.jvm.functions.Function1
import outlet.state.OutletEvent

internal class PostIndexedItemG2(
    private val viewModel: OutletSearchViewModel,
    private val index: Int
) : Function1<OutletDetailResponse, Unit> {
    override fun invoke(response: OutletDetailResponse) {
        viewModel.mutableEvents.value = OutletEvent.NotificationUpdated(response, index)
    }
}
