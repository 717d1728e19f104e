/*
 * Passes each WrappedException it receives straight to the CashierDetailViewModel's handleError
 * and does nothing else with it.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException

internal class ErrorHandler(val violationService: CashierDetailViewModel) : Function1<WrappedException, Unit> {
    override fun invoke(error: WrappedException) : Unit {
        violationService.handleError(error)
    }
}
