/*
 * Calling it redraws one row by notifying the owner's addOnAdapter that the item at the captured
 * position changed.
 */
package app.businessprofile

class AdapterItemChangedCallback(
    private val owner: BusinessProfileDetailsFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        owner.addOnAdapter.notifyItemChanged(position)
    }
}
