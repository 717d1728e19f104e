/*
 * Only sets the OTP state to OtpLoadingState; it sends no request itself.
 */
package app.dialog.callbacks

class OtpRetryAction(private val viewModel: OtpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(OtpState.OtpLoadingState)
    }
}
