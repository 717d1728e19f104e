/*
 * Passes a WrappedException to CashierViewModel.handleError, which decides which event is posted.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException
import kotlin.jvm.functions.Function1

internal class ErrorForwarder(private val viewModel: CashierViewModel) :
    Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.handleError(e)
    }
}
