/*
 * A failure callback that passes a WrappedException to OtpViewModel.reportError, which chooses
 * between a resend-limit state and a generic error state.
 */
package app.dialog.callbacks

import com.daltabex.payway.core.util.exception.WrappedException

class OtpFailureHandler(private val viewModel: OtpViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        viewModel.reportError(error)
    }

}
