/*
 * Action that posts OtpResult.Unavailable to the view model's state when invoked.
 */
package app.onboarding

class OtpResetAction(val viewModel: OtpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = OtpResult.Unavailable
    }
}
