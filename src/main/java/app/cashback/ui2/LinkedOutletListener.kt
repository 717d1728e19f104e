/*
 * Outlet-selection callbacks for the cashier detail screen. Removals update its outlet view and
 * errors go to the fragment's error display. Loading show and hide are forwarded to the fragment's
 * callback as onDeleteClicked and onEditClicked.
 */
package app.cashback.ui2

import app.ui.adapter.OutletNameAdapter
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import app.merchant.model.OutletSummary

class LinkedOutletListener(private val fragment: CashierDetailFragment) : OutletSelectionListener {
    override fun onOutletRemoved(outlet: OutletSummary) : Unit {
        val binding = fragment.binding
        binding.outletView.removeOutlet(outlet)
    }

    override fun showError(e: WrappedException) : Unit {
        fragment.showError(e)
    }

    /**
     * Linking an outlet does nothing here.
     */
    override fun onOutletLinked(adapter: OutletNameAdapter, outlet: OutletSummary, position: Int) : Unit {
    }

    override fun showLoading() {
        val cb = fragment.callback
        cb?.onDeleteClicked()
    }

    override fun hideLoading() {
        val cb = fragment.callback
        cb?.onEditClicked()
    }
}
