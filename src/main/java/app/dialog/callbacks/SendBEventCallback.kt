/*
 * When invoked, replaces the view model's state value with ProfileState.ProfileIdleState.
 */
package app.dialog.callbacks

internal class SendBEventCallback(
    private val viewModel: PeriodSettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.setValue(ProfileState.ProfileIdleState)
    }
}
