/*
 * Sets the given LockScreenViewModel's payment state to Started each time this no-argument
 * callback runs.
 */
package app.cashier2

import outlet.state.PaymentStatusEvent

internal class ShowIdleCommandAction3(val violationService: LockScreenViewModel) : Function0<Unit> {
    override fun invoke() : Unit {
        violationService.state.value = PaymentStatusEvent.Started
    }
}
