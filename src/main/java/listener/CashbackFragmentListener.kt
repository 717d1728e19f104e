/*
 * Sends both selection callbacks from the cashback list to the same set-up sheet call, so checking
 * and unchecking a campaign open the same sheet.
 */
package listener

import app.cashback.ui2.CashbackFragment
import app.merchant.model.CashbackCampaign
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

/**
 * The cashback tab's listener in the merchant screen: a picked campaign (a previous one to renew,
 * a declined one to submit again, or none to join) opens the cashback set-up sheet for it.
 */
class CashbackFragmentListener(
    private val fragment: MerchantManagementFragment
) : CashbackFragment.SelectionListener {

    /**
     * item may be null here, and the sheet receives it as is; the limit flag goes on unchanged.
     */
    override fun onItemChecked(item: CashbackCampaign?, skipLimitExceed: Boolean) {
        fragment.showJoinCashbackSetupSheet(item, skipLimitExceed)
    }

    override fun onItemUnchecked(item: CashbackCampaign, skipPriorityExceed: Boolean) {
        fragment.showJoinCashbackSetupSheet(item, skipPriorityExceed)
    }
}
