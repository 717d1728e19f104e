package app.miniapp.ui

import androidx.lifecycle.w_2
import app.api2.StatementApi
import app.merchant.DatabaseHolder
import app.merchant.model.MiniApp
import app.merchant.model.PaginatedResponse
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import ek.p_2

class BusinessViewModel(
    val repository: StatementApi,
    val valteLioDbRepository: DatabaseHolder
) : BaseViewModel() {

    val mutableUiState = w_2<ListState?>()
    val mutableEvents =
        w_2<MerchantState?>()

    /**
     * Same instance as mutableUiState under a second name, not a separate copy.
     */
    val uiState: w_2<ListState?> = mutableUiState

    val events: w_2<MerchantState?> = mutableEvents

    /**
     * Each page of results reaches mutableUiState only as a ListState built in onState.
     */
    private val pager =
        PagedLoader(object : PagedLoader.Callback<MiniApp, PaginatedResponse<MiniApp>?> {
            override fun fetchPage(page: Int): p_2<PaginatedResponse<MiniApp>> {
                return repository.observeBalance(page)
            }

            override fun onState(state: LoadState) {
                mutableUiState.j(
                    when (state) {
                        is LoadState.Loading -> ListState.TransactionListLoading
                        is LoadState.Idle ->
                            ListState.TransactionListInitialized
                        is LoadState.Success -> {
                            state.response.run {
                                // A successful response with no items becomes Empty instead of a
                                // Results holding an empty list.
                                if (items.isEmpty()) ListState.Empty()
                                else ListState.Results(items, total
                                )
                            }
                        }

                        is LoadState.Failure -> {
                            val error = state.error
                            // Network failures get their own state, so the screen can treat them
                            // apart from other errors.
                            if (error.isNetworkError) ListState.NetworkError(error)
                            else ListState.Error(error)
                        }
                    }
                )
            }

        })

    override fun onCleared() {
        // Cancels outstanding page requests before the base cleanup runs.
        pager.cancelRequests()
        super.onCleared()
    }
}
