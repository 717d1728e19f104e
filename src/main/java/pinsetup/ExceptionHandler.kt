/*
 * Passes the status of a wrapped exception to ConfirmPasswordViewModel.handleError together with
 * the held view model.
 */
package pinsetup

import com.daltabex.payway.core.util.exception.WrappedException

internal class ExceptionHandler(
    private val viewModel: ConfirmPasswordViewModel
) : (WrappedException) -> Unit {
    override fun invoke(input: WrappedException) {
        ConfirmPasswordViewModel.handleError(viewModel, input.status)
    }
}
