/*
 * Sets the OTP view model's state to TimeoutResult when invoked.
 */
package app.onboarding

class OnExpired(
    private val viewModel: OtpViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.state.setValue(OtpResult.TimeoutResult)
    }
}
