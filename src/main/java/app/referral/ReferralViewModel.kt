package app.referral

import androidx.lifecycle.MutableLiveData
import app.merchant.model.MyReferral
import app.merchant.model.PaginatedResponse
import app.repository.holder.ProductRepositoryHolder
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import io.reactivex.Single

class ReferralViewModel (private val myReferralsUseCase: ProductRepositoryHolder) : BaseViewModel() {

    val mutableEvents = MutableLiveData<ListState>()

    /**
     * The same object as mutableEvents, not a read-only copy.
     */
    val events = mutableEvents

    private val pager =
        PagedLoader(object : PagedLoader.Callback<MyReferral, PaginatedResponse<MyReferral>> {

            override fun onState(state: LoadState) {
                val models = when (state) {
                    is LoadState.Idle -> ListState.TransactionListInitialized
                    is LoadState.Loading -> ListState.TransactionListLoading
                    is LoadState.Error -> {
                        val error = state.error
                        // Network failures map to NoConnection; every other failure maps to Error.
                        if (error.isNetworkError) ListState.NoConnection(error) else ListState.Error(error)
                    }
                    is LoadState.Result -> if (state.response.items.isNullOrEmpty()) ListState.Empty(null) else ListState.Results(state.response.items.orEmpty(), state.response.total)
                }
                mutableEvents.setValue(models)
            }

            override fun fetchPage(page: Int): Single<PaginatedResponse<MyReferral>> {
                // The page number is passed to the repository unchanged.
                return myReferralsUseCase.repository.observePage(page)
            }
        })

    override fun onCleared() {
        // Pending page requests are cancelled when the view model is cleared.
        pager.cancelRequests()
        super.onCleared()
    }
}
