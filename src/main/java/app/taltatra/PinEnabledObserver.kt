/*
 * Copies each flag it receives onto the username fragment's continue button.
 */
package app.taltatra

class PinEnabledObserver(private val owner: MerchantCreateUsernameFragment) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        owner.binding.continueButton.isEnabled = isEnabled
    }

}
