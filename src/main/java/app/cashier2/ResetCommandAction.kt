/*
 * Sets the given LockScreenViewModel's payment state to Pending each time this no-argument
 * callback runs.
 */
package app.cashier2

import outlet.state.PaymentStatusEvent

internal class ResetCommandAction(val violationService: LockScreenViewModel) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.state.value = PaymentStatusEvent.Pending
    }
}
