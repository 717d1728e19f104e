package app.cashback.ui2

import app.outlet.OutletListView
import app.ui.adapter.OutletNameAdapter
import com.daltabex.payway.core.entity.Outlet

/**
 * Callbacks from OutletListDialogFragment. onOutletRemoved also reports a plain selection made
 * without a user.
 */
interface OutletSelectionListener : OutletListView {
    fun onOutletRemoved(outlet: Outlet)

    fun onOutletLinked(adapter: OutletNameAdapter, outlet: Outlet, position: Int)
}
