/*
 * Lets the email field's keyboard action submit the form.
 */
package app.taltatra

/**
 * Listener for action "Submit" click
 */
class SubmitClickAction(private val fragment: CorporateMerchantInfoFragment) : () -> Unit {

    override fun invoke() {
        // busy is true only while NotEmptyFormField reported a filled form.
        if (fragment.viewModel.busy) {
            fragment.hideKeyboard()
            // Goes through the submit button's own click listener instead of submitting directly.
            fragment.binding.submitButton.performClick()
        }
    }
}
