/*
 * Handles events from the outlet filter dialog for the download report. Loading and errors go to
 * the report fragment. Linking an outlet closes the dialog, records the selected row and sets the
 * report's outlet filter.
 */
package app.feature.filter

import app.cashback.ui2.OutletSelectionListener
import app.merchant.model.OutletSummary
import app.ui.adapter.OutletNameAdapter
import com.daltabex.payway.core.util.exception.WrappedException

internal class OutletFilterCallbacks(
    private val outletDialog: OutletFilterFragment,
    private val fragment: DownloadReportFragment
) : OutletSelectionListener {

    override fun showLoading() = fragment.showLoading()
    override fun hideLoading() = fragment.hideLoading()

    override fun showError(e: WrappedException) {
        fragment.showMessageDialog(
            message = e.message,
            errorCode = e.status.errorCodeDisplay()
        )
    }

    override fun onOutletLinked(adapter: OutletNameAdapter, outlet: OutletSummary, position: Int) {
        outletDialog.dismiss()
        adapter.selectedPosition = position
        // The label comes from the adapter's item at position, while the id comes from the outlet
        // argument, so both must describe the same row.
        fragment.binding.bottomBar.txtOutlet.text = adapter.items[position].outletNameSrc
        fragment.reportParams.outletId = outlet.outletId
    }

    override fun onOutletRemoved(outlet: OutletSummary) {
    }
}
