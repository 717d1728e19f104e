/*
 * Error callback that wraps the received exception in an Error event and sets it as the lock
 * screen's current state.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException
import outlet.state.PaymentStatusEvent

/**
 * Display final error state.
 */
internal class ShowErrorStateAction(private val viewModel: LockScreenViewModel) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.state.setValue(PaymentStatusEvent.Error(e))
    }
}
