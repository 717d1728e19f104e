package app.cashback.ui2

import app.merchant.model.OutletSummary
import app.merchant.model.UserSummary
import liststate.ListStateListener

/**
 * The dialog also calls showEmpty, hideLoading and showError, which come from ListStateListener.
 */
interface CashierListCallbacks : ListStateListener {
    // Callback to indicate when outlet selected
    fun onOutletSelected(outlet: OutletSummary)

    // Callback to indicate cashier deleted
    fun onCashierDeleted(cashier: UserSummary)
}
