package app.referral

import androidx.lifecycle.w_2
import app.merchant.model.MyReferral
import app.merchant.model.PaginatedResponse
import app.repository.holder.ProductRepositoryHolder
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.viewmodel.BaseViewModel
import ek.p_2

class ReferralViewModel (private val myReferralsUseCase: ProductRepositoryHolder) : BaseViewModel() {

    val mutableEvents = w_2<ListState>()

    /**
     * The same object as mutableEvents, not a read-only copy.
     */
    val events = mutableEvents

    private val pager =
        PagedLoader(object : PagedLoader.Callback<MyReferral, PaginatedResponse<MyReferral>>() {

            override fun onState(state: LoadState<PaginatedResponse<MyReferral>>) {
                val models = when (state) {
                    is LoadState.Idle -> ListState.TransactionListInitialized
                    is LoadState.Loading -> ListState.TransactionListLoading
                    is LoadState.Failure -> {
                        val error = state.error
                        // Network failures map to NoConnection; every other failure maps to Error.
                        if (error.isNetworkError) ListState.NoConnection(error) else ListState.Error(error)
                    }
                    is LoadState.Success -> if (state.response.items.isEmpty()) ListState.Empty(null) else ListState.Results(state.response.total, state.response.items)
                }
                mutableEvents.j(models)
            }

            override fun fetchPage(page: Int): p_2<PaginatedResponse<MyReferral>> {
                // The page number is passed to the repository unchanged.
                return myReferralsUseCase.repository.fetchMyReferrals(page)
            }
        })

    override fun onCleared() {
        // Pending page requests are cancelled when the view model is cleared.
        pager.cancelRequests()
        super.onCleared()
    }
}
