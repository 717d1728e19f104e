/*
 * A zero-argument action that sets the period settings state to ProfileIdleState.
 */
package app.dialog.callbacks

class ProfileIdleHandler(private val viewModel: PeriodSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(ProfileState.ProfileIdleState)
    }
}
