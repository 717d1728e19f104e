package app.ui3

import app.merchant.model.PaginatedResponse
import com.daltabex.payway.core.util.exception.IgnoredException
import com.daltabex.payway.core.util.exception.WrappedException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import errors.ErrorType

/**
 * Loads pages through the callback, keeping the next page number and whether more pages exist. At
 * most one load and one refresh request are tracked at a time.
 */
class PagedLoader<D, L : PaginatedResponse<D>>(
    val callback: Callback<D, L>
) {
    interface Callback<D, L : PaginatedResponse<D>> {
        fun fetchPage(page: Int): Single<L>
        fun onState(state: LoadState)
    }

    var page = 0
    var hasMore = false
    var refreshSubscriber: RefreshSubscriber? = null
    var loadSubscriber: PageSubscriber? = null

    /** The items of every page received since the last first-page load, in page order. */
    private val loadedItems = ArrayList<D>()

    fun getItems(): List<D> = loadedItems

    /** A first page: the held items become its items. */
    fun resetItems(items: List<D>?) {
        loadedItems.clear()
        items?.let { loadedItems.addAll(it) }
    }

    /** A following page: its items are added after the held ones. */
    fun appendItems(items: List<D>?) {
        items?.let { loadedItems.addAll(it) }
    }

    /** True while a page load or a refresh is in flight (its subscriber not yet disposed). */
    val isLoading: Boolean
        get() = loadSubscriber?.isDisposed == false || refreshSubscriber?.isDisposed == false

    fun load(refresh: Boolean) {
        // With refresh, both tracked requests are dropped first, so the check below always starts
        // a new load.
        if (refresh) cancelRequests()
        // Otherwise a new load starts only when none is tracked or the tracked subscriber's isDisposed is
        // true; in any other case the call does nothing.
        if (loadSubscriber == null || loadSubscriber!!.isDisposed) {
            // Paging restarts from page 0; the subscriber sets page and hasMore again from the
            // response.
            page = 0
            hasMore = false
            // The type parameters are erased so the shared subscriber classes fit; fetchPage still
            // has to return L pages.
            @Suppress("UNCHECKED_CAST")
            val subscriber = PageSubscriber(this as PagedLoader<Any?, PaginatedResponse<Any?>>)
            // Fetch on the io scheduler, deliver on the main thread
            callback.fetchPage(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
            loadSubscriber = subscriber
        }
    }

    /**
     * Both are forgotten, so the next load or refreshIfIdle starts a new request.
     */
    fun cancelRequests() {
        loadSubscriber?.dispose()
        refreshSubscriber?.dispose()
        loadSubscriber = null
        refreshSubscriber = null
    }

    /** Requests the current page unless such a request is still running. */
    @Suppress("UNCHECKED_CAST")
    fun refreshIfIdle() = refreshIfIdle(this as PagedLoader<Any?, PaginatedResponse<Any?>>)

    /** A reload request: emit(true) loads from the first page again, as load(refresh) does. */
    fun emit(refresh: Boolean) = load(refresh)

    companion object {
        // Requests the current page unless such a request is still running
        @JvmStatic
        fun refreshIfIdle(loader: PagedLoader<Any?, PaginatedResponse<Any?>>) {
            if (loader.refreshSubscriber == null || loader.refreshSubscriber!!.isDisposed) {
                loader.callback.onState(LoadState.Idle)
                val subscriber = RefreshSubscriber(loader)
                // Uses the page set by the last response, e.g. after page 2 with more pages this
                // asks for page 3.
                loader.callback.fetchPage(loader.page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber)
                loader.refreshSubscriber = subscriber
            }
        }

        @JvmStatic
        fun handleError(loader: PagedLoader<Any?, PaginatedResponse<Any?>>, error: Throwable) {
            val cb = loader.callback
            // A WrappedException caused by IgnoredException yields no state at all; any other
            // throwable is wrapped as UNKNOWN_ERROR.
            if (error is WrappedException) {
                if (error.cause !is IgnoredException) {
                    cb.onState(LoadState.Error(error))
                }
            } else {
                cb.onState(
                    LoadState.Error(
                        WrappedException(error, ErrorType.UNKNOWN_ERROR)
                    )
                )
            }
        }
    }
}

/** Requests the current page unless such a request is still running; see [PagedLoader.refreshIfIdle]. */
@Suppress("UNCHECKED_CAST")
fun <D, L : PaginatedResponse<D>> PagedLoader<D, L>.refreshIfIdle() {
    PagedLoader.refreshIfIdle(this as PagedLoader<Any?, PaginatedResponse<Any?>>)
}
