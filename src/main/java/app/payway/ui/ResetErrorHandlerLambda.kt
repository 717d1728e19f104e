/*
 * Forwards a WrappedException to BusinessViewModel.handleError, so the view model's handling can
 * be passed as a one-argument callback.
 */
package app.payway.ui

import com.daltabex.payway.core.util.exception.WrappedException

internal class ResetErrorHandlerLambda(private val viewModel: BusinessViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) = viewModel.handleError(error)
}
