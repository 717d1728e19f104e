/*
 * Posts CashierEvent.Success with the response to the CashierDetailViewModel's stateLiveData. It
 * then passes the response's cashier to setCashier.
 */
package app.cashier2

import app.merchant.model.CashierResponse
import cashier.state.CashierEvent

internal class ResultHandler(val violationService: CashierDetailViewModel) : Function1<CashierResponse, Unit> {
    override fun invoke(response: CashierResponse) : Unit {
        violationService.stateLiveData.value = CashierEvent.Success(response)
        violationService.setCashier(response.cashier)
    }
}
