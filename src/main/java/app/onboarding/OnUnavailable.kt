/*
 * Sets the OTP view model's state to Unavailable when invoked.
 */
package app.onboarding

class OnUnavailable(
    private val viewModel: OtpViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.state.setValue(OtpResult.Unavailable)
    }
}
