/*
 * Posts OutletEvent.Updated, carrying the response's outlet, to the CashierViewModel's mutable
 * events when given an outlet detail response.
 */
package app.cashier2

import app.merchant.model.OutletDetailResponse
import outlet.state.OutletEvent

internal class CardResultHandler(val violationService: CashierViewModel) : Function1<OutletDetailResponse, Unit> {
    override fun invoke(response: OutletDetailResponse) : Unit {
        violationService.mutableEvents.value = OutletEvent.Updated(response.outlet)
    }
}
