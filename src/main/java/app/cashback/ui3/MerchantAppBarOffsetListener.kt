/*
 * Relays app bar collapse progress to the management screen's tabs and swaps the collapsing
 * toolbar title when the bar fully collapses or expands. The scroll offset goes to each tab
 * fragment that implements ScrollableTab; only the cashback tab also receives the app bar height.
 */
package app.cashback.ui3

import app.merchant.tabs.ScrollableTab
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.google.android.material.appbar.AppBarLayout
import listeners.AppBarStateListener
import listeners.AppBarStateListener.AppBarState

class MerchantAppBarOffsetListener(
    private val merchantManagementFragment: MerchantManagementFragment
) : AppBarStateListener() {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onOffsetChanged(appBarLayout, verticalOffset)
        // verticalOffset is zero or negative as the bar collapses, so negating it gives a positive
        // distance; for example -120 becomes 120.
        val offset = -verticalOffset.toFloat()
        val cashbackAppBarHeight = merchantManagementFragment.binding.appBar.height.toFloat()
        with(merchantManagementFragment) {
            (getOutletFragment() as? ScrollableTab)?.applyScroll(offset, -1.0f)
            (getCashierFragment() as? ScrollableTab)?.applyScroll(offset, -1.0f)
            (getCashbackFragment() as? ScrollableTab)?.applyScroll(offset, cashbackAppBarHeight)
        }
    }

    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
        val binding = merchantManagementFragment.binding
        // Intermediate states clear the title.
        val text = when (state) {
            AppBarState.COLLAPSED -> merchantManagementFragment.toolbarTitle
            AppBarState.EXPANDED -> merchantManagementFragment.getString(R.string.text_manage_business)
            else -> ""
        }
        binding.collapsingToolbar.title = text
    }
}
