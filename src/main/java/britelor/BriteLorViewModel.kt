/*
 * Holds the screen's event and list-state LiveData along with the query fields, and drives paging
 * through a PagedLoader. The loader's callback turns each LoadState into a ListState posted to
 * state. It fetches each page from repository.observeCards with the current businessProfileId,
 * startDate and endDate, so these must be set before loading starts.
 */
package britelor

import androidx.lifecycle.MutableLiveData
import app.api2.CardApi
import app.merchant.model.OutletTrend
import app.merchant.model.PaginatedResponse
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import io.reactivex.Single

class BriteLorViewModel(val repository: CardApi) : BaseViewModel() {
    val events = MutableLiveData<ScreenEvent>()
    /**
     * Same object as events, so observing either one sees every event.
     */
    val eventStream: MutableLiveData<ScreenEvent> = events
    /** The dashboard's sale-summary events (the same stream as events). */
    val summaryEvent: MutableLiveData<ScreenEvent> get() = events
    /** The view model's subscriptions (disposables). */
    val compositeDisposable get() = disposables
    val state = MutableLiveData<ListState>()
    val stateStream: MutableLiveData<ListState> = state
    /**
     * Must be assigned before the first page is fetched, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var businessProfileId: String
    var endDate = ""
    var startDate = ""

    /** The top-ranking call takes the month and year in these two fields: startDate is the month. */
    var month: String
        get() = startDate
        set(value) { startDate = value }

    /** ... and endDate is the year. */
    var year: String
        get() = endDate
        set(value) { endDate = value }

    val paginator = PagedLoader(object : PagedLoader.Callback<OutletTrend, PaginatedResponse<OutletTrend>> {
        override fun onState(ps: LoadState) {
            val data = when (ps) {
                is LoadState.Loading -> ListState.TransactionListLoading
                is LoadState.Idle -> ListState.TransactionListInitialized
                is LoadState.Result -> {
                    val response = ps.response
                    // A null items list becomes empty, so Results always carries a list together
                    // with the response's total.
                    ListState.Results(response.items.orEmpty(), response.total)
                }

                is LoadState.Error -> {
                    val error = ps.error
                    // Network failures map to NoConnection, and every other error maps to Error.
                    if (error.isNetworkError) {
                        ListState.NoConnection(error)
                    } else {
                        ListState.Error(error)
                    }
                }
            }
            state.setValue(data)
        }

        override fun fetchPage(page: Int): Single<PaginatedResponse<OutletTrend>> {
            return repository.observeCards(
                businessProfileId,
                startDate, endDate, page.toString()
            )
        }
    })
}
