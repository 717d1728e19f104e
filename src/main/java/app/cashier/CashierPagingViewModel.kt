/*
 * Drives a paged cashier list. A PagedLoader asks fetchPage for each page and reports progress
 * through onState, which turns each LoadState into a ListState exposed read-only as state.
 * useRepository picks the source on every request, so changing it only affects later fetches, not
 * pages already shown. businessProfileId must be set before the first fetch because both sources
 * read it. Pending requests are cancelled when the view model is cleared.
 */
package app.cashier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.HistoryApi
import app.merchant.model.PaginatedResponse
import app.merchant.model.User
import app.preferences.ContentView
import app.repository.holder.UserSearchHolder
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import io.reactivex.Single

class CashierPagingViewModel constructor(
    private val getCashier: UserSearchHolder,
    private val cashierRepository: HistoryApi,
    private val preference: ContentView
) : BaseViewModel() {

    /**
     * lateinit, so a fetchPage call before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var businessProfileId: String
    var query: String? = null
    var useRepository = false

    private val mutableState = MutableLiveData<ListState>()

    val state: LiveData<ListState> = mutableState
    /**
     * Read once at construction from the stored preference state; a null state, merchant or limit
     * gives 1000.
     */
    val maxAmount = preference.state?.merchant?.maximumCashier?.toInt() ?: 1000
    /**
     * Also read once at construction, falling back to 10 when no merchant value is stored.
     */
    val pageSize = preference.state?.merchant?.flagSearchBarCashier ?: 10

    val pager = PagedLoader<User, PaginatedResponse<User>>(object : PagedLoader.Callback<User, PaginatedResponse<User>> {

        override fun onState(ps: LoadState) {
            when (ps) {
                is LoadState.Loading -> mutableState.value = ListState.TransactionListLoading
                is LoadState.Idle -> mutableState.value = ListState.TransactionListInitialized
                is LoadState.Result -> when {
                    // A Result must carry non-null items: null throws NullPointerException here,
                    // and an empty list shows Empty instead of Results.
                    ps.response.items!!.isEmpty() -> {
                        mutableState.value = ListState.Empty(null)
                    }
                    else -> {
                        mutableState.value = ListState.Results(items = ps.response.items!!,
                                                               total = ps.response.total)
                    }
                }
                is LoadState.Error -> {
                    val error = ps.error
                    // Network failures become NoConnection; every other failure becomes a plain
                    // Error holding the same exception.
                    when (error.isNetworkError) {
                        true -> {
                            mutableState.value = ListState.NoConnection(error)
                        }
                        else -> {
                            mutableState.value = ListState.Error(error)
                        }
                    }
                }
            }
        }

        override fun fetchPage(page: Int): Single<PaginatedResponse<User>> {
            // true loads fixed ranges of 25 from the history API and ignores query; false searches
            // by full name with query, which may be null.
            return when(useRepository) {
                true -> {
                    cashierRepository
                        .loadPageRange(businessProfileId, page, 25)
                }
                else -> {
                    getCashier
                        .searchByFullName(page, businessProfileId, query)
                }
            }
        }
    })

    /**
     * Cancels any in-flight page request before the base cleanup runs.
     */
    override fun onCleared() {
        pager.cancelRequests()
        super.onCleared()
    }

    /** The outlet filter of the list, sent as the search path's query; null lists every cashier. */
    var outletId: String?
        get() = query
        set(value) { query = value }

    /** Whether pages come from the filtered repository path (useRepository). */
    var isFiltered: Boolean
        get() = useRepository
        set(value) { useRepository = value }

    /** Reloads the list: reloadTrigger.emit(true) starts paging again from the first page. */
    val reloadTrigger get() = pager
}
