/*
 * Connects the outlet picker to the transaction history screen. A chosen outlet closes the picker
 * and, if it differs from the current one, updates the fragment's filter, its outlet label and the
 * filter stream. Errors from the picker appear as a message dialog, and its loading state drives
 * the history fragment's progress view.
 */
package app.transaction2

import app.cashback.ui2.OutletSelectionListener
import app.dialog.fragments.MessageDialogFragment
import app.feature.filter.OutletFilterFragment
import app.merchant.model.OutletSummary
import app.ui.adapter.OutletNameAdapter
import com.daltabex.payway.core.util.exception.ErrorStatus
import com.daltabex.payway.core.util.exception.WrappedException

class TransactionCallbacks(
    private val fragment: TransactionHistoryFragment,
    private val presenter: OutletFilterFragment
) : OutletSelectionListener {
    override fun onOutletLinked(
        view: OutletNameAdapter,
        outlet: OutletSummary,
        position: Int
    ) {
        // The picker closes first, whatever outlet was chosen.
        presenter.onBackPressed()
        fragment.apply {
            filters.apply {
                // Picking the outlet already in the filter does nothing, so no duplicate filter is
                // published.
                if (byOutlet != outlet) {
                    byOutlet = outlet
                    applyOutletFilter(getOutletFilterLabel(this))
                    // Publishing the changed filter on filterSubject lets its subscribers react to
                    // the new outlet.
                    filterSubject.onNext(this)
                }
            }
        }
    }

    override fun onOutletRemoved(outlet: OutletSummary) { }

    override fun showError(e: WrappedException) {
        val status: ErrorStatus = e.errorStatus
        MessageDialogFragment
            .createMessage(status.message, status.errorCodeDisplay())
            .show(fragment.childFragmentManager, "message_dialog")
    }

    override fun showLoading() {
        fragment.binding.loading.progressView.apply {
            // Brought to the front so the progress view is drawn above the list while it shows.
            bringToFront()
            show()
        }
    }

    override fun hideLoading() {
        fragment.binding.loading.progressView.hide()
    }
}
