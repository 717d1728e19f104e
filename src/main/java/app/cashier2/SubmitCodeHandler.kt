/*
 * Ignores the SuccessResponse and posts StatusUpdated, using the reason fixed at construction as
 * the status, to the CashierViewModel's events.
 */
package app.cashier2

import app.merchant.model.SuccessResponse
import outlet.state.OutletEvent

internal class SubmitCodeHandler(val violationService: CashierViewModel, val reason: String) : Function1<SuccessResponse, Unit> {
    override fun invoke(it: SuccessResponse) : Unit {
        violationService.mutableEvents.value = OutletEvent.StatusUpdated(status = reason)
    }
}
