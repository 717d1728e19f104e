/*
 * Error callback for CashierViewModel requests: every WrappedException goes straight to
 * handleError, and mutableEvents keeps its value.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Passes the error to handleError without posting any outlet event.
 */
internal class CashierErrorAction(val violationService: CashierViewModel) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) : Unit {
        violationService.handleError(e)
    }
}
