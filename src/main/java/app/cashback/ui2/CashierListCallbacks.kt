package app.cashback.ui2

import app.merchant.model.OutletInfo
import app.merchant.model.UserSummary
import liststate.ListStateListener

/**
 * The dialog also calls showEmpty, hideLoading and showError, which come from ListStateListener.
 */
interface CashierListCallbacks : ListStateListener {
    // Callback to indicate when outlet selected
    fun onOutletSelected(outlet: OutletInfo)

    // Callback to indicate cashier deleted
    fun onCashierDeleted(cashier: UserSummary)
}
