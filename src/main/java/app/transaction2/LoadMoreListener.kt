package app.transaction2

import app.ui.listener.EndlessScrollListener
import app.ui3.PagedLoader

class LoadMoreListener(
    private val fragment: TransactionTabFragment
) : EndlessScrollListener() {
    /**
     * No more loads are triggered once the pager reports no more items.
     */
    override fun hasMoreItems(): Boolean =
        fragment.transactionsViewModel.pager.hasMore

    override fun loadMore() {
        // Scrolling to the end delegates to PagedLoader.refreshIfIdle with the shared pager.
        PagedLoader.refreshIfIdle(fragment.transactionsViewModel.pager)
    }
}
