/*
 * Callback that sets Pending on the lock screen's state LiveData, replacing the previous status.
 */
package app.cashier2

import outlet.state.PaymentStatusEvent

/**
 * Reset state to pending.
 */
internal class ResetStateAction2(private val viewModel: LockScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(PaymentStatusEvent.Pending)
    }
}
