/*
 * Observes a PagedLoader's first-page request. It reports Loading on start; on success it stores
 * the paging state, replaces the held items and reports Result; errors go to handleError.
 */
package app.ui3

import app.merchant.model.PaginatedResponse
import io.reactivex.observers.DisposableSingleObserver

class PageSubscriber(
    val loader: PagedLoader<Any?, PaginatedResponse<Any?>>
) : DisposableSingleObserver<Any>() {

    override fun onSuccess(response: Any) {
        response as PaginatedResponse<Any?>
        if (response.hasNextPage()) {
            loader.hasMore = true
            loader.page = response.currentPage + 1
        } else {
            loader.hasMore = false
        }
        loader.resetItems(response.items)
        loader.callback.onState(LoadState.Result(response))
        // Disposing marks the request finished, which lets load start another one.
        dispose()
    }

    override fun onError(e: Throwable) {
        PagedLoader.handleError(loader, e)
        dispose()
    }

    override fun onStart() {
        loader.callback.onState(LoadState.Loading)
    }
}
