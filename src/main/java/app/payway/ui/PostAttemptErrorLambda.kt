/*
 * Error callback that posts AddOnError, holding the exception and the attempt number fixed at
 * construction, to BusinessViewModel.state.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class PostAttemptErrorLambda(
    private val viewModel: BusinessViewModel,
    private val attempt: Int,
) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        viewModel.state.setValue(BusinessProfileEvent.AddOnError(error, attempt))
    }
}
