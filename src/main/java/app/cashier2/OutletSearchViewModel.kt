/*
 * Searches outlets page by page and runs two PIN-confirmed outlet actions, posting their results
 * as OutletEvents on mutableEvents. fetchPage asks the payment repository for outlets matching the
 * query, sorted by outlet name in ascending order. Both actions hand success and failure to small
 * callback classes that write mutableEvents. Bus events that pass EventFilter(5) reach this model
 * on the main thread.
 */
package app.cashier2

import androidx.lifecycle.MutableLiveData
import app.api2.TransferApi
import app.business.state.ProfileState
import app.callback.EventFilter
import app.events2.EventHub
import app.merchant.model.Outlet2
import app.outlet.ViewModelEventConsumer
import app.repository.holder.PaymentRepositoryHolder
import app.network.ApiResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import outlet.state.OutletEvent

class OutletSearchViewModel(
    rxBus: EventHub,
    val outletRepository: TransferApi,
    val searchOutlet: PaymentRepositoryHolder
) : PagedListViewModel<Outlet2>() {

    val mutableEvents = MutableLiveData<OutletEvent>()
    val events = mutableEvents

    val mutableResults = MutableLiveData<ProfileState>()
    val results = mutableResults

    /**
     * The subscription is kept in disposables together with the requests started below.
     */
    init {
        disposables.add(
            rxBus.subject
                .filter(EventFilter(5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewModelEventConsumer(6, this))
        )
    }

    /**
     * The argument order differs from this method's: the index goes before the query.
     */
    override fun fetchPage(limit: Int, query: String, index: String) =
        searchOutlet.repository.loadPage(index, query, "outlet_name", "asc", limit, 25, null)

    /**
     * Turns the owner's notifications for the outlet on or off, confirmed with the PIN; the updated
     * outlet comes back as NotificationUpdated for the row at position.
     */
    fun updateOwnerNotification(outletId: String, pin: String, enabled: Boolean, position: Int) {
        ApiResultHandler.handle(outletRepository.updateDraft(outletId, pin, enabled),
            { }, { }, { PostIndexedItemG2(this, position).invoke(it as app.merchant.model.OutletDetailResponse) },
            { PostErrorEventH2(this).invoke(it) }, this.disposables)
    }

    /** Makes the outlet the primary one, confirmed with the PIN; success posts Opened. */
    fun setPrimaryOutlet(outletId: String, pin: String) {
        // The success value is cast to OutletDetailResponse before InvokeOutletSelected receives
        // it, and that class ignores it.
        ApiResultHandler.handle(outletRepository.observeSchedule(outletId, pin, true),
            { }, { }, { InvokeOutletSelected(this).invoke(it as app.merchant.model.OutletDetailResponse) },
            { PostErrorEventI2(this).invoke(it) }, this.disposables)
    }
}
