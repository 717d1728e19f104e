/*
 * Callback that passes each WrappedException it receives straight to the CashierViewModel's
 * handleError.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException

internal class ErrorHandlerAction(private val viewModel: CashierViewModel) :
    Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.handleError(e)
    }
}
