/*
 * Keeps the cashback tab's join-now popup in step with management pager scrolling.
 */
package app.cashback.ui3

import androidx.viewpager.widget.ViewPager
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

class MerchantPageChangeListener(
    private val merchantManagementFragment: MerchantManagementFragment
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrollStateChanged(state: Int) {
        // Page index 2 counts as the cashback tab; settling or idle there refreshes button
        // visibility, while dragging or being on any other page dismisses the popup.
        val isOnCashbackTab =
            (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) &&
                merchantManagementFragment.binding.viewPager.currentItem == 2
        if (isOnCashbackTab) {
            merchantManagementFragment.getCashbackFragment()?.updateButtonVisibility()
        } else {
            merchantManagementFragment.getCashbackFragment()?.btnJoinNow?.dismissPopup()
        }
    }
}
