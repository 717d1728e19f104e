/*
 * Connects the cashier list tab to the merchant screen that hosts it. A selection opens the detail
 * sheet for that cashier id, and a refresh request reloads all of the screen's pages.
 */
package app.cashback.ui3

import app.cashback.ui2.CashierListFragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

/**
 * The cashier tab's listener in the merchant screen: a tapped cashier opens in the cashier detail
 * sheet of the shown business profile, and a change to the cashiers refreshes every tab.
 */
class MerchantFragmentListener(
    private val fragment: MerchantManagementFragment
) : CashierListFragment.CashierSelectionListener {

    override fun onCashierSelected(cashierId: String) {
        // When the fragment has no business profile, a null profile id is passed to the sheet
        // rather than the call being skipped.
        fragment.cashierDetailBottomSheet.showCashierDetail(
            cashierId, fragment.businessProfile?.businessProfileId
        )
    }

    override fun onRefreshNeeded() {
        fragment.refreshAllPages()
    }
}
