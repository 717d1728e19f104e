/*
 * Start-of-request callback: writes OutletEvent.Cancelled to mutableEvents, replacing whatever
 * event the screen held last.
 */
package app.cashier2

import outlet.state.OutletEvent

/**
 * Posts OutletEvent.Cancelled when a request starts (the outlet detail screen's loading start,
 * as ShowLoadingAction3 does for the detail fetch).
 */
internal class CashierLoadingAction(val violationService: CashierViewModel) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.mutableEvents.value = OutletEvent.Cancelled
    }
}
