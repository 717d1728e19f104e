/*
 * Closes the screen by sending a back press to the fragment's activity.
 */
package app.businessprofile

class OnBackPressedAction(private val fragment: BusinessProfileDetailsFragment) : () -> Unit {
    override fun invoke() {
        this.fragment.requireActivity().onBackPressed()
    }
}
