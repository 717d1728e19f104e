/*
 * Sets the LockScreenViewModel's state to Requested. The contents of the SuccessResponse are never
 * read.
 */
package app.cashier2

import app.merchant.model.SuccessResponse
import outlet.state.PaymentStatusEvent

internal class ShowConfirmedAction(val violationService: LockScreenViewModel) : Function1<SuccessResponse, Unit> {
    override fun invoke(response: SuccessResponse) : Unit {
        violationService.state.value = PaymentStatusEvent.Requested
    }
}
