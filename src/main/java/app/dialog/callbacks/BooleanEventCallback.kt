/*
 * When invoked, sets the view model's state to SetDynamicNumPad carrying the enabled flag fixed at
 * construction.
 */
package app.dialog.callbacks

internal class BooleanEventCallback(
    private val viewModel: PeriodSettingsViewModel,
    private val enabled: Boolean
) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.setValue(ProfileState.SetDynamicNumPad(enabled))
    }
}
