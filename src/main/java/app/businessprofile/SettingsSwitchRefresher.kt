/*
 * Resets the fragment's switch to the repository's current isSecure() value.
 */
package app.businessprofile

class SettingsSwitchRefresher(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.hapticSwitch.isChecked = fragment.viewModel.repository.isSecure()
    }
}
