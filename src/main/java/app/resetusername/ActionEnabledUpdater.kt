/*
 * Mirrors the username form's validity callback onto the submit button's enabled flag.
 */
package app.resetusername


class ActionEnabledUpdater(private val fragment: ResetUsernameFragment) : Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        with(fragment) {
            binding.submitButton.isEnabled = enabled
        }
    }
}
