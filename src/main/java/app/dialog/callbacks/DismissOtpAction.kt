/*
 * A zero-argument action that sets the OTP view model's state to OtpDismissedState.
 */
package app.dialog.callbacks

class DismissOtpAction(private val viewModel: OtpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(OtpState.OtpDismissedState)
    }
}
