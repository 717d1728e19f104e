package dashboard

import android.view.View
import app.merchant.model.SalesPercentage

/**
 * Forwards a tapped sales percentage to the pager callbacks, tagged with the key fixed at
 * construction.
 */
class SaleClickAction(
    private val listener: DashboardPagerAdapter.PagerDashboardCallbacks,
    private val key: String
) : Function2<View, SalesPercentage, Unit> {

    override fun invoke(p1: View, p2: SalesPercentage) {
        listener.onTipOptionSelected(view = p1, key = key, salesPercentage = p2)
    }
}
