/*
 * Holds two LiveData streams. List state is fed by a PagedLoader over observeBalance, and one-off
 * MerchantState events are fed by request callbacks, including the bridge handlers, which reach
 * this model through the host fragment. Requests are registered in the inherited disposables.
 */
package app.miniapp.ui

import androidx.lifecycle.MutableLiveData
import app.api2.StatementApi
import app.merchant.DatabaseHolder
import app.merchant.model.MiniApp
import app.merchant.model.PaginatedResponse
import app.network.ApiResultHandler
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import io.reactivex.Single

class BusinessViewModel(
    val repository: StatementApi,
    val valteLioDbRepository: DatabaseHolder
) : BaseViewModel() {

    val mutableUiState = MutableLiveData<ListState?>()
    val mutableEvents =
        MutableLiveData<MerchantState?>()

    /**
     * This is the same object as mutableUiState, not a copy, and events below is likewise the same
     * object as mutableEvents.
     */
    val uiState: MutableLiveData<ListState?> = mutableUiState

    val events: MutableLiveData<MerchantState?> = mutableEvents

    /**
     * Each page comes from repository.observeBalance, and every LoadState is mapped onto a
     * ListState for uiState.
     */
    val pager =
        PagedLoader(object : PagedLoader.Callback<MiniApp, PaginatedResponse<MiniApp>> {
            override fun fetchPage(page: Int): Single<PaginatedResponse<MiniApp>> {
                return repository.observeBalance(page)
            }

            override fun onState(state: LoadState) {
                mutableUiState.setValue(
                    when (state) {
                        is LoadState.Loading -> ListState.TransactionListLoading
                        is LoadState.Idle ->
                            ListState.TransactionListInitialized
                        is LoadState.Result -> {
                            state.response.run {
                                // Null or empty items give Empty; for example, three items with
                                // total 40 give Results(items, 40).
                                if (items.isNullOrEmpty()) ListState.Empty()
                                else ListState.Results(items.orEmpty(), total
                                )
                            }
                        }

                        is LoadState.Error -> {
                            val error = state.error
                            // Network failures map to NoConnection and all others map to Error,
                            // each keeping the exception.
                            if (error.isNetworkError) ListState.NoConnection(error)
                            else ListState.Error(error)
                        }
                    }
                )
            }

        })

    override fun onCleared() {
        // Pending page requests are cancelled before the base class finishes clearing.
        pager.cancelRequests()
        super.onCleared()
    }

    /**
     * Checks the pending mini-app payment tranId; the result reaches events as
     * ValteLioCheckTranStatus, with Completed / Dismissed around the request.
     */
    fun checkTransaction(tranId: String) {
        // OnBusinessFailed gets an empty tag, so errors from this check carry no action name,
        // unlike the doPayment tag that OnPaymentFailed uses.
        ApiResultHandler.handle(
            repository.loadStatement(tranId),
            RetryAction2(this),
            OnStaffsCompleted(this),
            OnMerchantLoaded(this),
            OnBusinessFailed(this, ""),
            disposables
        )
    }
}
