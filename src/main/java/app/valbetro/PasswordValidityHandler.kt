/*
 * Enables the new-password screen's continue button exactly while the form reports a valid
 * password.
 */
package app.valbetro

class PasswordValidityHandler(private val newCredentialFragment : NewCredentialFragment) : (Boolean) -> Unit {
    override fun invoke(booleanValue : Boolean) {
        newCredentialFragment.binding.continueButton.isEnabled = booleanValue
    }
}
