/*
 * Invoking this tells the owner fragment's addOnAdapter that the item at the captured position
 * changed.
 */
package app.businessprofile

class AdapterItemChangedAction(
    private val owner: BusinessProfileDetailsFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        owner.addOnAdapter.notifyItemChanged(position)
    }
}
