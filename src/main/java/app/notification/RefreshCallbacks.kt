package app.notification

import app.merchant.model.PaginatedResponse
import app.ui3.PagedLoader
import listeners.EndlessScrollListener

/**
 * Connects the RecyclerView's endless scrolling to the fragment's view model paging helper,
 * loading more content when the user scrolls to the end of the current list.
 */
class RefreshCallbacks(
    private val fragment: BaseNotificationTabFragment
) : EndlessScrollListener() {

    override fun isLoading(): Boolean = !fragment.viewModel.pagingHelper.hasMore

    /**
     * Called when the user has scrolled to the end of the currently loaded items
     * and more data should be loaded.
     */
    override fun loadMore() {
        // The paging helper is read through the fragment on each call, so it uses whatever view
        // model the fragment holds at that moment.
        @Suppress("UNCHECKED_CAST")
        PagedLoader.refreshIfIdle(fragment.viewModel.pagingHelper as PagedLoader<Any?, PaginatedResponse<Any?>>)
    }
}
