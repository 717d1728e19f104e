/*
 * Forwards each WrappedException to the view model's handleError, which may rewrite its message
 * before posting an Error state.
 */
package app.payway.ui

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorHandler(private val viewModel: PaymentViewModel) :
    (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) =
        run {
            viewModel.handleError(error)
        }
}
