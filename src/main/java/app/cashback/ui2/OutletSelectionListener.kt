/*
 * Callbacks a host implements to learn which outlet the outlet-list sheet selected or linked.
 */
package app.cashback.ui2

import app.outlet.OutletListView
import app.ui.adapter.OutletNameAdapter
import app.merchant.model.OutletSummary

interface OutletSelectionListener : OutletListView {
    fun onOutletRemoved(outlet: OutletSummary)

    fun onOutletLinked(adapter: OutletNameAdapter, outlet: OutletSummary, position: Int)
}
