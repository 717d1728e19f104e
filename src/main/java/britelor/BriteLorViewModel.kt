package britelor

import androidx.lifecycle.w_2
import app.api2.CardApi
import app.merchant.model.OutletTrend
import app.merchant.model.PaginatedResponse
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import async.PendingResult

class BriteLorViewModel(val repository: CardApi) : BaseViewModel() {
    val events = w_2<ScreenEvent>()
    val eventStream: w_2<ScreenEvent> = events
    val state = w_2<ListState>()
    val stateStream: w_2<ListState> = state
    /**
     * Must be set before the paginator fetches a page, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var businessProfileId: String
    var endDate = ""
    var startDate = ""

    val paginator = PagedLoader(object : PagedLoader.Callback<OutletTrend, PaginatedResponse<OutletTrend>> {
        override fun onState(ps: LoadState) {
            // Network failures map to NoConnection, and every other failure maps to Error.
            val data = when (ps) {
                is LoadState.Loading -> ListState.TransactionListLoading
                is LoadState.Idle -> ListState.TransactionListInitialized
                is LoadState.Success -> {
                    val response = ps.response
                    ListState.Results(response.getTotal(), response.getItems())
                }

                is LoadState.Failure -> {
                    val error = ps.error
                    if (error.isNetworkError()) {
                        ListState.NoConnection(error)
                    } else {
                        ListState.Error(error)
                    }
                }
            }
            state.j(data)
        }

        // The page number is passed as a string along with the current date range.
        override fun fetchPage(page: Int): PendingResult<PaginatedResponse<OutletTrend>> {
            return repository.observeCards(
                businessProfileId,
                startDate, endDate, page.toString()
            )
        }
    })
}
