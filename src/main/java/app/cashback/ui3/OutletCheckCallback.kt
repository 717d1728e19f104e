/*
 * Drives endless scrolling of the outlet list from its view model's pager: isLoading is true once
 * hasMore is false, and loadMore refreshes the pager when it is idle.
 */
package app.cashback.ui3

import app.cashier2.OutletViewModel2
import app.ui3.refreshIfIdle
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment
import listeners.EndlessScrollListener

class OutletCheckCallback(
    private val fragment: OutletListFragment
) : EndlessScrollListener() {

    override fun isLoading(): Boolean {
        return !(fragment.viewModel as OutletViewModel2).pager.hasMore
    }

    override fun loadMore() {
        (fragment.viewModel as OutletViewModel2).pager.refreshIfIdle()
    }
}
