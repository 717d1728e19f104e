/*
 * Wraps the received WrappedException in OutletEvent.Failure and posts it to the
 * CashierViewModel's mutable events.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException
import outlet.state.OutletEvent

internal class DisplayErrorAction(val violationService: CashierViewModel) : Function1<WrappedException, Unit> {
    override fun invoke(error: WrappedException) : Unit {
        violationService.mutableEvents.value = OutletEvent.Failure(error)
    }
}
