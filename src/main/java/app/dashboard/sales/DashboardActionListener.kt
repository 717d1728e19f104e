/*
 * Turns dashboard pager callbacks into fragment actions. These actions are showing the amount
 * popup, info dialogs, the cashback management screen, the top-ranking outlets sheet and the
 * details screen opened for a result. It also turns gestures on and off on the pager and refresh
 * layout. Each callback reads shared state from the fragment, mainly merchantInfo, and keeps
 * nothing itself. Two callbacks, cashback toggling and period selection, both set
 * refreshLayout.canSwipe, so the value set last wins.
 */
package app.dashboard.sales

import android.view.View
import app.intent.BusinessProfileDetailsIntent
import app.intent.ManagementIntent
import app.management.ManagementSection
import app.merchant.model.Sales
import app.ranking.SetMonthArgs
import app.ranking.SetProfileIdArgs
import app.ranking.SetProfileYearMonthArgs
import app.ranking.SetYearArgs
import app.ranking.TopRankingOutletsDialog
import app.text.TextFormatUtils
import app.ui.task.AlignPopupTask
import com.daltabex.payway.R
import com.daltabex.payway.feature.dashboard.view.DashboardSaleSummaryView.SaleType
import dashboard.PagerDashboardAdapter
import java.util.Calendar

class DashboardActionListener(private val fragment: DashboardFragment) :
    PagerDashboardAdapter.PagerDashboardCallbacks {

    override fun onTipOptionSelected(anchor: View, currency: String, sale: Sales) {
        // The sale's total is formatted with the given currency before it is put into the popup's
        // bound text view.
        val amountText = TextFormatUtils.formatAmount(sale.totalAmount, currency, true)
        val popup = fragment.saleAmountPopup
        val popupBinding = popup.binding
        popupBinding.amountText.text = amountText
        // The style is applied again after the text is set, so the popup is styled with its new
        // content.
        popup.applyStyle(popup.style)
        // Center the popup horizontally below the anchor
        val offsetX = -(popup.popupWindow.width - anchor.width) / 2
        popup.popupWindow.showAsDropDown(anchor, offsetX, -10, 17)
        // The popup is aligned again 15 ms later in a posted task, after the window has been laid
        // out.
        popupBinding.root.postDelayed(AlignPopupTask(7, popup, anchor), 15L)
    }

    /**
     * Each handled sale type maps to one title and description string pair shown in the same info
     * dialog. Any other type falls to the else branch and shows nothing.
     */
    override fun onSaleSummaryInfoClicked(percentTageStyle: SaleType) {
        when (percentTageStyle) {
            SaleType.GROSS_SALE -> {
                val title = fragment.getString(R.string.label_gross_sales)
                val description = fragment.getString(R.string.desc_gross_sale)
                fragment.showInfoDialog(title, description)
            }
            SaleType.NET_SALE -> {
                val title = fragment.getString(R.string.title_net_sales)
                val description = fragment.getString(R.string.desc_net_sale)
                fragment.showInfoDialog(title, description)
            }
            SaleType.REFUND -> {
                val title = fragment.getString(R.string.title_refund_summary)
                val description = fragment.getString(R.string.desc_refunds)
                fragment.showInfoDialog(title, description)
            }
            SaleType.VOID -> {
                val title = fragment.getString(R.string.label_void)
                val description = fragment.getString(R.string.desc_void)
                fragment.showInfoDialog(title, description)
            }
            SaleType.CASHBACK -> {
                val title = fragment.getString(R.string.aba_mobile_audience)
                val description = fragment.getString(R.string.desc_cashback_sale)
                fragment.showInfoDialog(title, description)
            }
            else -> Unit
        }
    }

    override fun onJoinNowClicked() {
        // The profile id is passed as it is and may be null when no merchant is loaded.
        val profileId = fragment.merchantInfo?.profileId
        val context = fragment.requireContext()
        fragment.startActivity(
            ManagementIntent(context, ManagementSection.MANAGE_CASHBACK, profileId, false)
        )
    }

    /**
     * While cashback is selected, horizontal paging and pull-to-refresh are both turned off.
     * Deselecting turns both on again.
     */
    override fun onCashbackToggled(isSelected: Boolean) {
        val enabled = !isSelected
        fragment.binding.viewPager.isUserInputEnabled = enabled
        fragment.binding.refreshLayout.canSwipe = enabled
    }

    override fun onRefresh() {
        fragment.refresh()
    }

    override fun onPeriodSelected(selectedPeriodIndex: Int) {
        // Pull-to-refresh is allowed only for the period at index 0. Every other index turns it
        // off.
        fragment.binding.refreshLayout.canSwipe = selectedPeriodIndex == 0
    }

    override fun onDateSelected(timestampMillis: Long) {
        // With no merchant loaded, the profile id falls back to an empty string.
        val profileId = fragment.merchantInfo?.profileId ?: ""
        // Calendar.MONTH counts from zero, so 1 is added. For example, a January timestamp gives 0
        // and is sent as "1".
        val month = (Calendar.getInstance().apply { timeInMillis = timestampMillis }
            .get(Calendar.MONTH) + 1).toString()
        val year = Calendar.getInstance().apply { timeInMillis = timestampMillis }
            .get(Calendar.YEAR).toString()

        // Reuse the dialog if it is already shown, otherwise create a new one
        val existing = fragment.childFragmentManager
            .findFragmentByTag("LIST_SUMMARY_BOTTOM_SHEET_DIALOG") as? TopRankingOutletsDialog
        // A sheet that is already attached gets the profile, year and month as three separate
        // updates. A new sheet gets them in one combined argument. In both cases the sheet is then
        // shown under the same tag, which is how it can be found again next time.
        val dialog = existing?.apply {
            updateArgs(SetProfileIdArgs(profileId))
            updateArgs(SetYearArgs(year))
            updateArgs(SetMonthArgs(month))
        } ?: TopRankingOutletsDialog().apply {
            updateArgs(SetProfileYearMonthArgs(profileId, year, month))
        }
        dialog.show(fragment.childFragmentManager, "LIST_SUMMARY_BOTTOM_SHEET_DIALOG")
    }

    override fun onRetry() {
        // Nothing happens when no merchant is loaded. Otherwise the details screen is started for
        // a result under the tipping toggle request code.
        fragment.merchantInfo?.let { merchant ->
            val context = fragment.requireContext()
            fragment.startActivityForResult(
                BusinessProfileDetailsIntent(context, merchant, false),
                R.id.REQUEST_CODE_MERCHANT_TOGGLE_TIPPING
            )
        }
    }

}
