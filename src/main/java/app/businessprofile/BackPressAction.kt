/*
 * Wraps the host activity's back press as a no-argument callback.
 */
package app.businessprofile

class BackPressAction(private val fragment: AddBusinessProfileOtpFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
