/*
 * Success callback that disregards the response body and sets Completed as the lock screen's
 * state, which observers then receive.
 */
package app.cashier2

import app.merchant.model.SuccessResponse
import outlet.state.PaymentStatusEvent

/**
 * Display final success state.
 */
internal class ShowOkStateAction(private val viewModel: LockScreenViewModel) : Function1<SuccessResponse, Unit> {
    override fun invoke(response: SuccessResponse) {
        viewModel.state.setValue(PaymentStatusEvent.Completed)
    }
}
