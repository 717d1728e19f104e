/*
 * Links endless scrolling to the view model's pager. It reports itself as loading once the pager's
 * hasMore is false, and its loadMore asks the pager to refresh if idle.
 */
package app.miniapp.ui

import listeners.EndlessScrollListener
import app.ui3.refreshIfIdle

class ListVisibilityBridge(
    private val fragment: MiniAppServicesFragment,
) : EndlessScrollListener() {
    override fun isLoading(): Boolean = !fragment.viewModel.pager.hasMore

    override fun loadMore() {
        fragment.viewModel.pager.refreshIfIdle()
    }
}
