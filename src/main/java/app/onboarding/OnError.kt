/*
 * Forwards the wrapped exception's status to OtpViewModel.postErrorStatus for this view model.
 */
package app.onboarding

import com.daltabex.payway.core.util.exception.WrappedException

class OnError(
    private val viewModel: OtpViewModel
) : (WrappedException) -> Unit {

    override fun invoke(source: WrappedException) {
        OtpViewModel.postErrorStatus(viewModel, source.status)
    }
}
