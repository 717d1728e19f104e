/*
 * Error callback that passes the exception's status to OtpViewModel.postErrorStatus, which picks
 * the OtpResult.
 */
package app.onboarding

import com.daltabex.payway.core.util.exception.WrappedException

class OtpErrorHandler(val viewModel: OtpViewModel) : (WrappedException) -> Unit {
    override fun invoke(ex: WrappedException) {
        OtpViewModel.postErrorStatus( viewModel,   ex.status )
    }
}
