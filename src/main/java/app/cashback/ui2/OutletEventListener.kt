/*
 * Relays outlet selection events to AddCashierFragment: a removed outlet is added back to the
 * linked-outlet view through addOutlet, errors and loading changes are passed on, and linking an
 * outlet needs no action here.
 */
package app.cashback.ui2

import app.merchant.model.OutletSummary
import app.ui.adapter.OutletNameAdapter
import com.daltabex.payway.core.util.exception.WrappedException

class OutletEventListener(private val fragment: AddCashierFragment) : OutletSelectionListener {
  override fun onOutletLinked(adapter: OutletNameAdapter, outlet: OutletSummary, position: Int) {

  }

  override fun onOutletRemoved(outlet: OutletSummary) {
    fragment.binding.linkedOutletView.addOutlet(outlet)
  }

  override fun showError(e: WrappedException) {
    fragment.showError(e)
  }

  override fun showLoading() {
    fragment.showLoading()
  }

  override fun hideLoading() {
    fragment.hideLoading()
  }
}
