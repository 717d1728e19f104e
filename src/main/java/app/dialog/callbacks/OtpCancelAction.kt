/*
 * A zero-argument action that sets the OTP state to OtpDismissedState, the same as
 * DismissOtpAction.
 */
package app.dialog.callbacks

class OtpCancelAction(private val viewModel: OtpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(OtpState.OtpDismissedState)
    }
}
