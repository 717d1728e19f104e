/*
 * Posts PaymentStatusEvent.Pending to the lock screen view model's state when invoked.
 */
package app.cashier2

import kotlin.jvm.functions.Function0
import outlet.state.PaymentStatusEvent

internal class PostCashierEventG1(private val viewModel: LockScreenViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.value = PaymentStatusEvent.Pending
    }
}
