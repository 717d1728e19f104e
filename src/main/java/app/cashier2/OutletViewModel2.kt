/*
 * Keeps the outlet list screen's state. A PagedLoader fetches outlet pages through the
 * OutletSearchHolder, using the stored business profile id and name filter, and turns each load
 * state into a ListState on mutableState. refresh, or its alias fetchOutlets, has to run before
 * any page is fetched, because it sets the lateinit businessProfileId that the fetch reads.
 * Single-outlet calls go through ApiResultHandler. search writes into the same list state, while
 * the notification and primary-outlet calls pass their results to helper callback objects. The
 * handled calls share the base disposables, and onCleared cancels the pager's requests.
 */
package app.cashier2

import app.api2.TransferApi
import app.merchant.model.Outlet2
import app.merchant.model.PaginatedResponse
import app.repository.holder.OutletSearchHolder
import app.ui3.ListState
import app.ui3.LoadState
import app.ui3.PagedLoader
import app.merchant.model.ItemsResponse
import app.merchant.model.OutletDetailResponse
import app.network.ApiResultHandler
import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import outlet.state.OutletEvent

class OutletViewModel2(@JvmField val outletRepository: TransferApi, val getOutlet:OutletSearchHolder) : BaseViewModel()  {
    val mutableState = MutableLiveData<ListState>()

    val state: LiveData<ListState> = mutableState

    val mutableOutletState = MutableLiveData<OutletEvent>()

    val outletState: LiveData<OutletEvent> = mutableOutletState
    /**
     * Name filter sent with each page fetch. null is passed through to the search unchanged.
     */
    var filter: String? = null

    // Falls back to 10 when the client or merchant is not available
    val pageSize = this.outletRepository.client?.merchant?.flagSearchBarOutlet ?: 10
    /**
     * Set only by refresh. If the pager fetches before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var businessProfileId : String
    val pager = PagedLoader(object : PagedLoader.Callback<Outlet2, PaginatedResponse<Outlet2>> {
        override fun fetchPage(page: Int): Single<PaginatedResponse<Outlet2>> {
            // Reads businessProfileId and filter when each page is fetched, so every page after a
            // refresh uses the values that refresh last stored.
            return getOutlet.searchByOutletName(page, businessProfileId,filter)
        }

        override fun onState(loadState: LoadState) {
            mutableState.value = when (loadState) {
                is LoadState.Loading -> ListState.TransactionListLoading
                is LoadState.Idle -> ListState.TransactionListInitialized
                is LoadState.Result -> {
                    // The page must carry a non-null items list, because a null list throws
                    // NullPointerException here. The response's total is passed on as the count.
                    ListState.Results(loadState.response.items!!, loadState.response.total)
                }
                is LoadState.Error -> when {
                    // Network errors become NoConnection, and every other error becomes Error.
                    loadState.error.isNetworkError -> ListState.NoConnection(loadState.error)
                    else -> ListState.Error(loadState.error)
                }
            }
        }
    })



    fun refresh(businessProfileId: String,filter: String?) {
        this.businessProfileId = businessProfileId
        this.filter = filter
        // Called only after both fields are assigned, because fetchPage reads them.
        this.pager.load(true)
    }

    /**
     * Sends setDraftFlag for id and isDraft. Its outcome replaces the list state rather than being
     * posted as an outlet event.
     */
    fun search(id: String, isDraft : Boolean) {
        ApiResultHandler.handle(outletRepository.setDraftFlag(id, isDraft),
            { mutableState.value = ListState.TransactionListLoading},
            {  },
            { result ->
                mutableState.value = ListState.Results((result as ItemsResponse<*>).items.orEmpty(), 0)
            },
            {
                // Uses the same network-versus-other split as the pager's error mapping.
                mutableState.value =
                    if (it.isNetworkError) ListState.NoConnection(it) else ListState.Error(it)
            },
            this.disposables
        )
    }
    /**
     * Turns the owner's notifications for the outlet on or off, confirmed with the PIN. The
     * updated outlet comes back as NotificationUpdated for the row at position.
     */
    fun updateOwnerNotification(outletId: String, pin: String, enabled: Boolean, position: Int) {
        // The response is cast to OutletDetailResponse and handed to PostIndexedItem together with
        // the row position. Errors go to ErrorEventPoster.
        ApiResultHandler.handle(outletRepository.updateDraft(outletId, pin, enabled),
            { }, { }, { PostIndexedItem(this, position).invoke(it as OutletDetailResponse) },
            { ErrorEventPoster(this).invoke(it) }, this.disposables)
    }

    /** Makes the outlet the primary one, confirmed with the PIN; success posts Opened. */
    fun setPrimaryOutlet(outletId: String, pin: String) {
        // Passes true as the third argument of observeSchedule. Success is cast and handed to
        // ShowPinStateAction, and failure goes to PostErrorEventW0.
        ApiResultHandler.handle(outletRepository.observeSchedule(outletId, pin, true),
            { }, { }, { ShowPinStateAction(this).invoke(it as OutletDetailResponse) },
            { PostErrorEventW0(this).invoke(it) }, this.disposables)
    }

    override fun onCleared() {
        // Cancels the pager's in-flight page requests before the base onCleared runs.
        this.pager.cancelRequests()
        super.onCleared()
    }

    /**
     * Alias of refresh with the same arguments, so it also starts a new load.
     */
    fun fetchOutlets(businessProfileId: String, filter: String?) = refresh(businessProfileId, filter)
}
