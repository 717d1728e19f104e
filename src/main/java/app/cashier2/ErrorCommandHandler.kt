/*
 * Wraps the received WrappedException in PaymentStatusEvent.Error and writes it to the
 * LockScreenViewModel's state, where its observers see the failure.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException
import outlet.state.PaymentStatusEvent

internal class ErrorCommandHandler(val violationService: LockScreenViewModel) : Function1<WrappedException, Unit> {
    override fun invoke(error: WrappedException) : Unit {
        violationService.state.value = PaymentStatusEvent.Error(error)
    }
}
