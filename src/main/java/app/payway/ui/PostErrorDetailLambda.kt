/*
 * Error callback that posts the whole WrappedException, wrapped in ErrorDelegated, to
 * BusinessViewModel.state rather than calling handleError.
 */
package app.payway.ui

import app.otp.state.BusinessProfileEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class PostErrorDetailLambda(private val viewModel: BusinessViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        viewModel.state.setValue(BusinessProfileEvent.ErrorDelegated(error))
    }
}
