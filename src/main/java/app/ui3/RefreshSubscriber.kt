/*
 * Observes a PagedLoader refresh request. It reports Idle on start and, on success, appends the
 * page's items to the held ones before reporting Result.
 */
package app.ui3

import app.merchant.model.PaginatedResponse
import io.reactivex.observers.DisposableSingleObserver

class RefreshSubscriber(
    val loader: PagedLoader<Any?, PaginatedResponse<Any?>>
) : DisposableSingleObserver<Any>() {

    override fun onSuccess(response: Any) {
        response as PaginatedResponse<Any?>
        if (response.hasNextPage()) {
            loader.hasMore = true
            // A response with currentPage 2 that has a next page sets page to 3 for the next
            // refresh.
            loader.page = response.currentPage + 1
        } else {
            loader.hasMore = false
        }
        loader.appendItems(response.items)
        loader.callback.onState(LoadState.Result(response))
        dispose()
    }

    override fun onError(e: Throwable) {
        PagedLoader.handleError(loader, e)
        dispose()
    }

    override fun onStart() {
        loader.callback.onState(LoadState.Idle)
    }
}
