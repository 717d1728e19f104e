/*
 * Lets the transaction list page endlessly by asking the shared view model's pager for more rows
 * near the end.
 */
package app.transaction2

import listeners.EndlessScrollListener
import app.merchant.model.PaginatedResponse
import app.ui3.PagedLoader

class LoadMoreListener(
    private val fragment: TransactionTabFragment
) : EndlessScrollListener() {
    /**
     * Reports busy once the pager has no more pages, so no further loads start.
     */
    override fun isLoading(): Boolean =
        !fragment.transactionsViewModel.pager.hasMore

    override fun loadMore() {
        @Suppress("UNCHECKED_CAST")
        PagedLoader.refreshIfIdle(fragment.transactionsViewModel.pager as PagedLoader<Any?, PaginatedResponse<Any?>>)
    }
}
