/*
 * Maps transaction states onto the download-report fragment: idle and loading toggle its loading
 * view, and an error opens a message dialog with the status code. A result clears every filter,
 * writes the cleared dates into the fragment arguments so a recreated fragment starts unfiltered,
 * stores the report's payment methods, then shows or hides each filter control from the report's
 * counts.
 */
package app.feature.filter

import android.os.Bundle
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import transactions.TransactionState

class FilterStateHandler(
    private val fragment: DownloadReportFragment
) : (TransactionState) -> Unit {

    override fun invoke(state: TransactionState) {
        when (state) {
            is TransactionState.Idle -> fragment.hideLoading()
            is TransactionState.Loading -> fragment.showLoading()
            is TransactionState.Result -> {
                val report = state.result
                // Reset date range
                fragment.startDate = 0L
                fragment.endDate = 0L
                fragment.dateRangeJson = ""

                // Update saved arguments
                if (fragment.arguments == null) {
                    fragment.arguments = Bundle().apply {
                        remove(KEY_PERIOD)
                        putLong("ARG_START_DATE", fragment.startDate)
                        putLong("ARG_END_DATE", fragment.endDate)
                        putString("ARG_JSON_DATE_RANGE", fragment.dateRangeJson)
                    }
                } else {
                    fragment.arguments?.let {
                        // Dropping the saved period position makes later reads of it fall back, so
                        // PeriodOptionAdapterListener no longer restores old custom dates.
                        it.remove(KEY_PERIOD)
                        it.putLong("ARG_START_DATE", fragment.startDate)
                        it.putLong("ARG_END_DATE", fragment.endDate)
                        it.putString("ARG_JSON_DATE_RANGE", fragment.dateRangeJson)
                    }
                }

                // Reset UI
                fragment.binding.layoutFilter.run {
                    dropDownThree.binding.run {
                        txtSelectedDropDown.text = ""
                        hideWithFade(txtCollapsedTitleDropDown, animate = false)
                    }
                    ddOutlet.setText(R.string.tab_all)
                    ddCashier.setText(R.string.tab_all)
                    viewPaymentType.run {
                        paymentMethods.clear()
                        binding.chipGroup.removeAllViews()
                        updateContentVisibility()
                    }
                }

                // Called after dates and dropdowns are cleared, so the button reflects the reset
                // filters.
                fragment.updateDownloadButton()

                // Save payment types
                fragment.paymentTypes = ArrayList(report.paymentMethods)

                // Control visibility
                fragment.binding.layoutFilter.run {
                    // Shows the cashier filter for merchant roles unless there is exactly one
                    // cashier; a count of 0 or 2 shows it, 1 hides it.
                    if (report.isMerchantRole && report.totalCashier != 1) {
                        fadeIn(ddCashier, animate = true)
                    } else {
                        hideWithFade(ddCashier, animate = false)
                    }

                    // The outlet filter needs at least two outlets; showing fades in with
                    // animation, hiding is immediate.
                    if (report.totalOutlet > 1) {
                        fadeIn(ddOutlet, animate = true)
                    } else {
                        hideWithFade(ddOutlet, animate = false)
                    }

                    if (report.totalPaymentMethod > 1) {
                        fadeIn(viewPaymentType, animate = true)
                    } else {
                        hideWithFade(viewPaymentType, animate = false)
                    }
                }
            }

            is TransactionState.Error -> {
                val error = state.exception
                fragment.showMessageDialog(error.message, error.status.errorCodeDisplay())
            }
        }
    }

    companion object {
        private const val KEY_PERIOD = "ARG_PERIOD_OPTION_POSITION"
    }
}
