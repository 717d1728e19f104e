/*
 * A callback that shows the fragment's loading indicator and then hides the recycler view with
 * animate set to false.
 */
package app.miniapp.ui

import app.ui.binding.RefreshListBinding
import app.ui2.hideWithFade

class ListRefreshAction(
    private val fragment: MiniAppServicesFragment,
    private val binding: RefreshListBinding,
) : () -> Unit {
    override fun invoke() {
        fragment.showLoading()
        binding.recyclerView.hideWithFade(animate = false)
    }
}
