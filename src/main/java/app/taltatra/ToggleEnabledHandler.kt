/*
 * Adapts a Boolean callback to setLoadingVisible: true hides the loading view and false shows it.
 */
package app.taltatra

/** translate enabled to loading visibility */
internal class ToggleEnabledHandler(
    fragment: PhoneActivationFragment
) : Function1<Boolean, Unit> {
    private val fragment = fragment

    override fun invoke(enabled: Boolean) {
        fragment.setLoadingVisible(visible = !enabled)
    }
}
