/*
 * When invoked, replaces the view model's state value with ProfileState.ProfileDismissedState.
 */
package app.dialog.callbacks

internal class SendCEventCallback(
    private val viewModel: PeriodSettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.setValue(ProfileState.ProfileDismissedState)
    }
}
