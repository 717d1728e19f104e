/*
 * Finds the cashier detail screen for the given fragment; if its stateApplied flag is set,
 * refreshes all pages, then clears the flag so later calls skip the refresh until it is set again.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

class CashierSetupAction(val fragment: MerchantManagementFragment) : Function0<Unit> {
    override fun invoke() {
        val cashierDetail = CashierDetailFragment.Companion.find(fragment)
        if (cashierDetail != null
            && cashierDetail.stateApplied
        ) {
            fragment.refreshAllPages()
            cashierDetail.stateApplied = false
        }
    }
}
