/*
 * End-of-request callback: writes OutletEvent.Reset to the view model's mutableEvents after
 * success and failure alike.
 */
package app.cashier2

import outlet.state.OutletEvent

/**
 * Posts OutletEvent.Reset once a request has ended either way (the loading end).
 */
internal class CashierLoadedAction(val violationService: CashierViewModel) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.mutableEvents.value = OutletEvent.Reset
    }
}
