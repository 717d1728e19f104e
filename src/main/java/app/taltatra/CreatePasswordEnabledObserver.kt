/*
 * Copies each validity flag it receives onto the owning fragment's continue button.
 */
package app.taltatra

class CreatePasswordEnabledObserver(private val owner: CreatePasswordFragment) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        owner.binding.continueButton.isEnabled = isEnabled
    }

}
