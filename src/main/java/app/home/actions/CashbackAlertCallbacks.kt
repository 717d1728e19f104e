/*
 * Handles the four buttons of the home join-cashback alert for one business id. Each button
 * records the choice through the view: join now and review now mark the business as joined, while
 * close and details mark it as declined. Join now and details also start the cashback section of
 * the management screen from the home fragment.
 */
package app.home.actions

import app.intent.ManagementIntent
import app.management.ManagementSection
import com.daltabex.payway.feature.home.HomeFragment
import com.daltabex.payway.ui.widget.HomeAlertJoinCashbackView

class CashbackAlertCallbacks(
    private val view: HomeAlertJoinCashbackView,
    private val fragment: HomeFragment
) : HomeAlertJoinCashbackView.Listener {
    override fun onJoinNowClicked(businessId: String) {
        view.setBusinessShownHomeJoinCashback(businessId)
        val intent = ManagementIntent(fragment.requireContext(), ManagementSection.MANAGE_CASHBACK, null)
        fragment.startActivity(intent)
    }

    override fun onReviewNowClicked(businessId: String) {
        view.setBusinessShownHomeJoinCashback(businessId)
    }

    override fun onCloseClicked(businessId: String) {
        view.setBusinessShownHomeDeclineCashback(businessId)
    }

    override fun onDetailsClicked(businessId: String) {
        view.setBusinessShownHomeDeclineCashback(businessId)
        val intent = ManagementIntent(fragment.requireContext(), ManagementSection.MANAGE_CASHBACK, null)
        fragment.startActivity(intent)
    }

}
