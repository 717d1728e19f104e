/*
 * A zero-argument action that sets the period settings state to ProfileDismissedState.
 */
package app.dialog.callbacks

class ProfileDismissedHandler(private val viewModel: PeriodSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.setValue(ProfileState.ProfileDismissedState)
    }
}
