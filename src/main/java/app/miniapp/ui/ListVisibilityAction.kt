/*
 * Calls the fragment's reload each time it is invoked, whatever Boolean is passed in.
 */
package app.miniapp.ui

class ListVisibilityAction(private val fragment: MiniAppServicesFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.reload()
    }
}
