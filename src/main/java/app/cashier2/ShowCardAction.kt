/*
 * Posts OutletEvent.OutletDetails, wrapping the whole outlet detail response, to the
 * CashierViewModel's mutable events.
 */
package app.cashier2

import app.merchant.model.OutletDetailResponse
import outlet.state.OutletEvent

internal class ShowCardAction(val violationService: CashierViewModel) : Function1<OutletDetailResponse, Unit> {
    override fun invoke(it: OutletDetailResponse) : Unit {
        violationService.mutableEvents.value = OutletEvent.OutletDetails(it)
    }
}
