/*
 * Connects ViewPager2 page events to the dashboard fragment. Each selected position is sent to the
 * input subject, and pull-to-refresh is allowed only while the pager is idle.
 */
package app.dashboard.sales

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(private val fragment: DashboardFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(viewPagerPosition: Int) {
        fragment.inputSubject.updateRequest(viewPagerPosition)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Pull-to-refresh is turned off during dragging or settling, so a vertical refresh gesture
        // cannot start during a horizontal swipe.
        val canSwipe = state == ViewPager2.SCROLL_STATE_IDLE
        fragment.binding.refreshLayout.canSwipe = canSwipe
    }
}
