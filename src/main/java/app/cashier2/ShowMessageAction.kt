/*
 * Posts OutletEvent.Deleted, carrying the reason string fixed at construction, to the
 * CashierViewModel's mutable events.
 */
package app.cashier2

import outlet.state.OutletEvent

internal class ShowMessageAction(val violationService: CashierViewModel, val reason: String) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.mutableEvents.value = OutletEvent.Deleted(reason)
    }
}
