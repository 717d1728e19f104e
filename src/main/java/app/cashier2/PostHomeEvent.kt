/*
 * Start-of-request callback for outlet edits; it writes the same OutletEvent.Cancelled to
 * mutableEvents as CashierLoadingAction does.
 */
package app.cashier2

import outlet.state.OutletEvent

/**
 * Posts OutletEvent.Cancelled when the outlet edit request starts (the loading start).
 */
internal class PostHomeEvent(val violationService: CashierViewModel) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.mutableEvents.value = OutletEvent.Cancelled
    }
}
