/*
 * Holds one cashier while it is edited. setCashier keeps the original and an editable copy, and
 * submit fills the copy from the form and posts CashierUpdated saying whether it is valid and
 * changed. fetchCashiers maps the account list into ProfileState values. Bus events that pass
 * EventFilter(4) reach the model on the main thread.
 */
package app.cashier2

import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import app.api2.HistoryApi
import app.business.state.ProfileGateway
import app.business.state.ProfileState
import app.cashier.BaseCashierViewModel
import app.callback.EventFilter
import app.events2.EventHub
import app.merchant.model.User
import app.outlet.ViewModelEventConsumer
import app.merchant.model.BusinessProfileResponse
import app.network.ApiResultHandler
import cashier.state.CashierEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class CashierDetailViewModel(
    rxBus: EventHub,
    val repository: AccountApi,
    @JvmField
    val cashierRepository: HistoryApi
) : BaseCashierViewModel(), ProfileGateway {
    val mutableState = MutableLiveData<ProfileState>()
    val state = mutableState

    /**
     * Falls back to 10 when the client, the merchant or the limit is null.
     */
    val pageSize = repository.client?.merchant?.maximumBusinessProfile ?: 10
    var originalCashier: User? = null
    @JvmField
    var editedCashier: User? = null

    init {
        disposables.add(
            rxBus.subject
                .filter(EventFilter(4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewModelEventConsumer(5, this))
        )
    }

    /**
     * Needs setCashier first: with editedCashier null the assignments are skipped and the result
     * is false.
     */
    override fun submit(firstName: String, lastName: String, idCardNumber: String, phone: String?) {
        editedCashier?.firstName = firstName
        editedCashier?.lastName = lastName
        editedCashier?.nationalId = idCardNumber
        editedCashier?.phone = phone

        // check if user made change
        var hasChanged = editedCashier != null &&
        editedCashier?.firstName?.isNotEmpty() == true &&
        editedCashier?.lastName?.isNotEmpty() == true &&
        editedCashier?.phone?.length ?: 0 >= 8
        // Reached only when both names are non-empty and the phone has at least 8 characters, with
        // a null phone counting as 0. A 7-character phone therefore gives false; otherwise the
        // copy's hashCode is compared with the original's.
        if (hasChanged) hasChanged = editedCashier.hashCode() != originalCashier.hashCode()

        stateLiveData.value = CashierEvent.CashierUpdated(hasChanged)
    }

    override fun getConfig() = originalCashier

    /**
     * An empty list maps to EmptyState and any other list to ResultState. Errors whose
     * isNetworkError is true map to NoConnectionState, and all others to ErrorState.
     */
    fun fetchCashiers() {
        @Suppress("UNCHECKED_CAST")
        ApiResultHandler.handle(
            repository.observeAccounts() as Single<List<BusinessProfileResponse.BusinessProfileSummary>>,
            { mutableState.value = ProfileState.InitialState },
            { },
            { list -> mutableState.value = if (list.isEmpty()) ProfileState.EmptyState else ProfileState.ResultState(list) },
            { t -> mutableState.value = if (t.isNetworkError) ProfileState.NoConnectionState(t) else ProfileState.ErrorState(t) },
            disposables
        )
    }

    /**
     * submit edits the copy from cashier.copy() while originalCashier stays the reference for
     * comparison; amount takes the cashier's allowRefund.
     */
    fun setCashier(cashier: User) {
        originalCashier = cashier
        amount = cashier.allowRefund
        editedCashier = cashier.copy()
    }

    /** Where the session's business profiles come from (the account repository). */
    val listRepository: AccountApi get() = repository
}
