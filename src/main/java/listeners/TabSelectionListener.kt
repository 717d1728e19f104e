/*
 * Moves a ViewPager2 to the page matching the selected tab's position, with the default smooth
 * scroll. Unselect and reselect do nothing.
 */
package listeners

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    @JvmField val viewPager: ViewPager2,
) : TabLayout.OnTabSelectedListener {

    final override fun onTabSelected(tab: TabLayout.Tab) {
        val position : Int = tab.position
        viewPager.setCurrentItem(position)
    }

    final override fun onTabUnselected(tab: TabLayout.Tab) {
        // Noop
    }

    final override fun onTabReselected(tab: TabLayout.Tab) {
        // Noop
    }
}
