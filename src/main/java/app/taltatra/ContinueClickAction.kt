/*
 * The phone field's keyboard-action callback. It presses the continue button only while the button
 * is enabled.
 */
package app.taltatra

import app.viewmodel.BaseViewModel

class ContinueClickAction(

        private val fragment: AccountActivationFragment<BaseViewModel>

) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            if (binding.buttonContinue.isEnabled) {
                binding.buttonContinue.performClick()
            }
        }
    }
}
