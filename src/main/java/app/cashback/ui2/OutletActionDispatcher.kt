/*
 * Adapts the outlet adapter's listener interface to the list sheet, passing the outlet and its row
 * position through unchanged.
 */
package app.cashback.ui2

import app.merchant.model.OutletSummary
import app.ui.adapter.OutletNameAdapter

/** Row clicks of the outlet list sheet's adapter: the tapped outlet is chosen in [fragment]. */
class OutletActionDispatcher(private val fragment: OutletListDialogFragment) : OutletNameAdapter.ElneDorListener {

    override fun onOutletClick(outlet: OutletSummary, position: Int) {
        fragment.onOutletSelected(outlet, position)
    }
}
