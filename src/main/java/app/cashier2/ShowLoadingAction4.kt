/*
 * Posts OutletEvent.Cancelled to the CashierViewModel's mutable events each time this no-argument
 * callback runs.
 */
package app.cashier2

import outlet.state.OutletEvent

internal class ShowLoadingAction4(val violationService: CashierViewModel) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.mutableEvents.value = OutletEvent.Cancelled
    }
}
