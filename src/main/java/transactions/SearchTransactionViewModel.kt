/*
 * Pages through transaction search results for a keyword and optional start and end dates. Each
 * value pushed into searchSubject triggers pager.load. fetchPage, the base class's page hook, then
 * asks the repository's observeLoans for one page using the current query, profile id and dates.
 * The results pass through IdentityMapper only to take on the PaginatedResponse type.
 */
package transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.merchant.model.PaginatedResponse
import app.merchant.model.Transaction
import app.merchant.model.TransactionDetail
import app.repository.holder.CustomerRepositoryHolder
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import app.cashier2.PagedListViewModel
import app.preferences.ContentView

class SearchTransactionViewModel(
    private val searchTransactions: CustomerRepositoryHolder,
    private val preference: ContentView
) : PagedListViewModel<Transaction>(), Cloneable {

    val results: LiveData<List<TransactionDetail>>
        field = MutableLiveData<List<TransactionDetail>>()

    var startDate: String? = null

    var endDate: String? = null

    /** The typed search text, sent as the keyword. */
    var query: String
        get() = keyword
        set(value) {
            keyword = value
        }

    /**
     * Each value starts the search for the current query from the first page; true first drops a
     * load that is still running (PagedLoader.load).
     */
    val searchSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        // The subscription is held in disposables, so it ends when they are cleared. Each emitted
        // Boolean goes straight to pager.load.
        disposables.add(searchSubject.subscribe { refresh -> pager.load(refresh) })
    }

    init {
        // Set once at construction; a null email becomes an empty string.
        businessProfileId = preference.email.orEmpty()
    }

    override fun fetchPage(
        page: Int,
        query: String,
        businessProfileId: String
    ): Single<PaginatedResponse<Transaction>> {
        // startDate and endDate are read at call time, so they must be set before a search is
        // triggered for them to apply.
        return searchTransactions.repository.observeLoans(businessProfileId, query, startDate, endDate, page)
            .map<PaginatedResponse<Transaction>> { IdentityMapper(it) }
    }

    public override fun clone(): SearchTransactionViewModel {
        return super.clone() as SearchTransactionViewModel
    }
}
