/*
 * Binds a fixed key to sale clicks. Each (view, Sales) call is forwarded to onTipOptionSelected
 * with that key and with the Sales passed as salesPercentage.
 */
package dashboard

import dashboard.PagerDashboardAdapter as DashboardPagerAdapter
import android.view.View
import app.merchant.model.Sales

class SaleClickAction(
    private val listener: DashboardPagerAdapter.PagerDashboardCallbacks,
    private val key: String
) : Function2<View, Sales, Unit> {

    override fun invoke(p1: View, p2: Sales) {
        listener.onTipOptionSelected(view = p1, key = key, salesPercentage = p2)
    }
}
