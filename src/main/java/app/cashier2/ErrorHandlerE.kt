/*
 * Passes a WrappedException to OutletViewModel's inherited handleError, which maps it to an
 * OutletEvent.
 */
package app.cashier2

import com.daltabex.payway.core.util.exception.WrappedException

internal class ErrorHandlerE(private val viewModel: OutletViewModel) :
    Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.handleError(e)
    }
}
