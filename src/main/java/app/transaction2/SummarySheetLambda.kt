/*
 * Opens the net sales explanation sheet in the tab fragment's child fragment manager, with its
 * title and description taken from string resources.
 */
package app.transaction2

import app.ranking.SaleSummaryBottomSheet
import app.ranking.SetTitleDescArgs
import com.daltabex.payway.R

class SummarySheetLambda(
    private val fragment: TransactionTabFragment
) : Function0<Unit> {
    override fun invoke() {
        val tag = "SALE_SUMMARY_BOTTOM_SHEET_DIALOG"
        // The tag lookup stops a second sheet from opening while one is already shown, such as on
        // a quick double tap.
        if (fragment.childFragmentManager.findFragmentByTag(tag) !is SaleSummaryBottomSheet) {
            val title = fragment.getString(R.string.title_net_sales)
            val description = fragment.getString(R.string.desc_net_sale)
            SaleSummaryBottomSheet().apply {
                setArgs(SetTitleDescArgs(title, description))
            }.show(fragment.childFragmentManager, "SALE_SUMMARY_BOTTOM_SHEET_DIALOG")
        }
    }
}
