/*
 * Backs a cashier search and edit form. Pages of users come from the stock repository, sorted by
 * full name ascending, 25 per page. selectCashier keeps the chosen user as config and an editable
 * copy as draft. submit writes the form into draft and posts CashierUpdated with a validity flag
 * on events. selectCashier must run before submit; otherwise draft is null and the flag is always
 * false.
 */
package app.cashier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.HistoryApi
import app.business.state.ProfileGateway
import app.cashier2.PagedListViewModel
import app.merchant.model.PaginatedResponse
import app.merchant.model.User
import app.repository.holder.StockRepositoryHolder
import cashier.state.CashierEvent
import io.reactivex.Single

class CashierSearchViewModel constructor(
    private val searchCashier: StockRepositoryHolder,
    private val cashierRepository: HistoryApi
): PagedListViewModel<User>(), ProfileGateway {

    /**
     * The cashier as selected, kept unedited so submit can tell whether the form changed anything.
     */
    private var config: User? = null
    var draft: User? = null

    val mutableEvents = MutableLiveData<CashierEvent>()
    val events: LiveData<CashierEvent> = mutableEvents

    override fun fetchPage(cursor: Int, query: String, id: String): Single<PaginatedResponse<User>> {
        return searchCashier
            .repository
            .loadPage(id, query, "full_name", "asc", cursor, 25, null)
    }

    override fun getConfig() = config

    fun selectCashier(cashier: User) {
        config = cashier
        draft = cashier.copy()
    }

    override fun submit(firstName: String, lastName: String, idCardNumber: String, phone: String?) {
        // Edits draft in place; config keeps the values it had at selection, since draft is a
        // separate copy.
        draft?.let { cashier ->
            cashier.firstName = firstName
            cashier.lastName = lastName
            cashier.nationalId = idCardNumber
            cashier.phone = phone
        }
        val updatedData = draft
        // Valid only when first and last name are non-empty, the phone has at least 8 characters,
        // and the draft differs from config. A null phone counts as length 0. Example: phone
        // "1234567" has length 7, which is below 8, so the flag is false.
        val isValid = when {
            (updatedData?.firstName?.isEmpty() != false
                    || updatedData.lastName.isEmpty()|| updatedData.phone?.length?:0 < 8) -> false
            else -> {
                // Change is detected by hash codes alone. If User hashes by content, an untouched
                // copy equals config and yields false.
                draft?.hashCode()?:0 != config?.hashCode()?:0
            }
        }

        mutableEvents.value = CashierEvent.CashierUpdated(isValid)
    }

    /** The cashier events (events), under the name the cashier list observes. */
    val state2: LiveData<CashierEvent> get() = events
}
