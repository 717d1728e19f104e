/*
 * Callback contract for the cashier filter, adding cashier selection with its adapter, user and
 * position to the inherited load-state callbacks.
 */
package app.feature.filter

import app.ui.adapter.UserSelectAdapter
import app.merchant.model.UserSummary as User
import loading.LoadStateListener

interface CashierSelectionListener : LoadStateListener {

    fun onCashierItemSelected(
        adapter: UserSelectAdapter,
        user: User,
        position: Int
    )

}
