/*
 * Handles events from the cashier filter dialog for the download report. Progress and errors go to
 * the report fragment. A picked cashier closes the dialog, marks its row and sets the report's
 * cashier filter.
 */
package app.feature.filter

import app.merchant.model.UserSummary
import app.ui.adapter.UserSelectAdapter
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException

internal class CashierFilterCallbacks(
    private val cashierDialog: CashierFilterDialogFragment,
    private val fragment: DownloadReportFragment
) : CashierSelectionListener {

    override fun onShowProgress() = fragment.showLoading()
    override fun onHideProgress() = fragment.hideLoading()

    override fun onError(e: WrappedException) {
        fragment.showMessageDialog(
            message = e.message,
            errorCode = e.status.errorCodeDisplay()
        )
    }

    override fun onCashierItemSelected(
        adapter: UserSelectAdapter,
        cashier: UserSummary,
        position: Int
    ) {
        cashierDialog.dismiss()
        adapter.selectedPosition = position
        // A full refresh redraws both the previously selected row and the newly selected one.
        adapter.notifyDataSetChanged()
        // Row 0 shows the "all" label, yet its userId is still stored below as the cashier filter.
        if (position == 0) {
            fragment.binding.bottomBar.txtCashier.setText(R.string.tab_all)
        } else {
            fragment.binding.bottomBar.txtCashier.text = cashier.displayName
        }

        fragment.reportParams.cashierId = cashier.userId
    }
}
