/*
 * Drives the paged transaction list. The pager fetches pages from observeLoanStatus for the
 * current profile id and date range, and onState maps each load step to a ListState published
 * through state. An empty page becomes Empty, and errors are split into no-connection and other
 * errors. Profile update events go to changePin, and onCleared cancels pending pager requests.
 */
package transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.AppEvent
import app.events2.EventHub
import app.merchant.model.Transaction
import app.merchant.model.TransactionDetail
import app.merchant.model.TransactionSummaryResponse as TransactionListResponse
import app.repository.holder.CartRepositoryHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.preferences.ContentView
import app.otp.state.BusinessProfileEvent
import app.api2.AccountApi
import app.viewmodel.BaseViewModel

class TransactionsViewModel(
    private val transactions: CartRepositoryHolder,
    val businessProfileRepository: AccountApi,
    preference: ContentView,
    rxBus: EventHub
) : BaseViewModel(), Cloneable {

    /**
     * This is public and mutable because TransactionErrorHandler writes to it; state exposes the
     * same LiveData read-only.
     */
    val mutableState = MutableLiveData<ListState>()

    val state: LiveData<ListState> = mutableState

    val transactionsLiveData: LiveData<List<TransactionDetail>>
        field = MutableLiveData<List<TransactionDetail>>()

    private val mutableMessage = MutableLiveData<BusinessProfileEvent>()

    /**
     * A var, because fetchPage reads it on every page request; a null email becomes an empty
     * string.
     */
    var businessProfileId = preference.email.orEmpty()

    var startDate: String? = null

    var endDate: String? = null

    val pager = PagedLoader<Transaction, TransactionListResponse>(
        callback = object : PagedLoader.Callback<Transaction, TransactionListResponse> {
            override fun fetchPage(
                page: Int
            ): Single<TransactionListResponse> {
                // businessProfileId, startDate and endDate are read on each call, so new values
                // apply from the next page or reload.
                return transactions.repository.observeLoanStatus(businessProfileId, page, startDate, endDate)
            }

            override fun onState(ps: LoadState) {
                // Setting LiveData.value requires the main thread, so onState must be called
                // there.
                mutableState.value = when (ps) {
                    is LoadState.Loading -> ListState.Loading

                    is LoadState.Idle -> ListState.Idle

                    is LoadState.Error -> {
                        if (ps.error.isNetworkError) {
                            ListState.NoConnection(e = ps.error)
                        } else {
                            ListState.Error(e = ps.error)
                        }
                    }

                    is LoadState.Result -> {
                        val response = ps.response as TransactionListResponse

                        // Both null and empty items give Empty, which carries totalUserOutlet and
                        // currentPage. For example, a page with items = [] yields
                        // Empty(Pair(totalUserOutlet, currentPage)) instead of Result.
                        if (response.items.isNullOrEmpty()) {
                            ListState.Empty(
                                params = Pair(
                                    first = response.totalUserOutlet,
                                    second = response.currentPage
                                )
                            )
                        } else {
                            ListState.Result(item = ps.response)
                        }
                    }
                }
            }
        }
    )

    init {
        // Only BusinessProfileUpdated events pass the filter, and they are handled on the main
        // thread. The subscription is held in disposables.
        disposables.add(
            rxBus.subject
                .filter { it is AppEvent.BusinessProfileUpdated }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    businessProfileRepository
                        .changePin((event as AppEvent.BusinessProfileUpdated).businessProfileSummary.businessProfileId)
                }
        )
    }

    public override fun clone(): TransactionsViewModel {
        return super.clone() as TransactionsViewModel
    }

    override fun onCleared() {
        // Pending page requests are cancelled before the base class does its own cleanup.
        pager.cancelRequests()
        super.onCleared()
    }
}
