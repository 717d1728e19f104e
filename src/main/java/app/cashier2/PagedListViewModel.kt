/*
 * Base class for paged list screens. Subclasses supply fetchPage, and the shared PagedLoader calls
 * it with the current keyword and business profile id. Each load state is then turned into a
 * ListState on mutableState. An empty page becomes Empty, and a non-empty page becomes Result
 * carrying the whole response. businessProfileId must be assigned before the first load, and
 * onCleared cancels the pager's requests.
 */
package app.cashier2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.merchant.model.PaginatedResponse
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import io.reactivex.Single

abstract class PagedListViewModel<ENTITY> : BaseViewModel() {
    /**
     * Read on every page fetch, so it must be set before loading. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var businessProfileId: String
    val mutableState = MutableLiveData<ListState>()
    val state: LiveData<ListState> = mutableState
    var keyword: String = ""
    val pager: PagedLoader<ENTITY, PaginatedResponse<ENTITY>> =
        PagedLoader(object : PagedLoader.Callback<ENTITY, PaginatedResponse<ENTITY>> {
            override fun fetchPage(page: Int): Single<PaginatedResponse<ENTITY>> {
                // Uses the keyword and businessProfileId held at fetch time. The keyword defaults
                // to an empty string.
                return fetchPage(page, keyword, businessProfileId)
            }

            override fun onState(loadState: LoadState) {
                mutableState.value = when (loadState) {
                    is LoadState.Loading -> ListState.TransactionListLoading
                    is LoadState.Idle -> ListState.TransactionListInitialized
                    is LoadState.Result -> when {
                        // A null items list throws NullPointerException here. An empty list gives
                        // Empty(null) rather than an empty Result.
                        loadState.response.items!!.isEmpty() -> ListState.Empty(null)
                        else -> ListState.Result(loadState.response)
                    }
                    is LoadState.Error -> when {
                        loadState.error.isNetworkError -> ListState.NoConnection(loadState.error)
                        else -> ListState.Error(loadState.error)
                    }
                }
            }
        })


    override fun onCleared() {
        pager.cancelRequests();
        super.onCleared()
    }

    abstract fun fetchPage(
        page: Int,
        keyword: String,
        businessProfileId: String
    ): Single<PaginatedResponse<ENTITY>>
}
