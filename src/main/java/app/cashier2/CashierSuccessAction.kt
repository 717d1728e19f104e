/*
 * Success callback for one outlet deletion: mutableEvents receives OutletEvent.Deleted carrying
 * the outletId captured when the callback was made.
 */
package app.cashier2

import outlet.state.OutletEvent

/**
 * Posts OutletEvent.Deleted for the outlet id given at construction once its delete request
 * completes.
 */
internal class CashierSuccessAction(val violationService: CashierViewModel, val outletId: String) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.mutableEvents.value = OutletEvent.Deleted(outletId)
    }
}
