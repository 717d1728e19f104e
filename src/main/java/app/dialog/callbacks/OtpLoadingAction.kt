/*
 * A zero-argument action that sets the OTP view model's state to OtpLoadingState.
 */
package app.dialog.callbacks

class OtpLoadingAction(private val viewModel: OtpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(OtpState.OtpLoadingState)
    }
}
