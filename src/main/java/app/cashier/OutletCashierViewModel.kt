/*
 * Holds the cashier shown for one outlet and reports outcomes on the stateLiveData inherited from
 * BaseCashierViewModel. loadCashiers subscribes through ApiResultHandler, handing it one handler
 * object or lambda per outcome. The private applyCashier records a loaded cashier and is reached
 * from handler classes only through the companion function.
 */
package app.cashier

import app.api2.HistoryApi
import app.network.ApiResultHandler
import app.merchant.model.User
import cashier.state.CashierEvent

class OutletCashierViewModel constructor(
    val cashierRepository: HistoryApi
) : BaseCashierViewModel() {

    lateinit var businessProfileId: String
    var retryRequested = false

    var selectedCashier: User? = null
    var lastCashier: User? = null
    var selectedIndex: Int = -1

    /** The cashier being edited (selectedCashier, the copy of the loaded one), or null before a load. */
    val cashier: User? get() = selectedCashier

    /**
     * The success lambda posts LinkedSuccess built from the response's userOutlet. The
     * subscription is added to disposables.
     */
    fun loadCashiers(outletId: String, userId: String, query: String?) {
        ApiResultHandler.handle(
            cashierRepository.observeFilters(outletId, userId, query),
            ClearHandler(this),
            DoneHandler(this),
            { stateLiveData.value = CashierEvent.LinkedSuccess(it.userOutlet.toUserProfile(), it.userOutlet.toOutletInfo()) },
            ErrorEventHandler(this),
            disposables
        )
    }

    private fun applyCashier(cashier: User?) {
        lastCashier = cashier
        // A null cashier or a null allowRefund sets amount to "0".
        amount = cashier?.allowRefund ?: "0"
        // lastCashier keeps the loaded instance while selectedCashier gets a copy, so edits leave
        // the loaded record untouched.
        selectedCashier = cashier?.copy()
    }

    companion object {

        /**
         * Lets handlers such as CashierSelectedHandler call the private applyCashier on a given
         * view model.
         */
        fun applyCashier(viewModel: OutletCashierViewModel, cashier: User?) {
            viewModel.applyCashier(cashier)
        }
    }
}
