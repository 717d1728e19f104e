/*
 * Keeps a TabLayout in step with a ViewPager2. Scroll offsets move the tab indicator and text, and
 * page selection selects the matching tab. The layout is held through a WeakReference, so each
 * callback does nothing once it has been collected. The last two scroll states decide when the
 * indicator and text move during scrolling and when selectTab moves them instead.
 */
package listeners

import androidx.viewpager2.widget.ViewPager2
import com.daltabex.payway.ui.widget.StretchScrollableTabLayout
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class TabLayoutPageListener @JvmOverloads constructor(layout: StretchScrollableTabLayout) : ViewPager2.OnPageChangeCallback() {
    @JvmField
    val tabLayoutRef: WeakReference<TabLayout> = WeakReference(layout)

    @JvmField
    var previousState: Int = 0

    @JvmField
    var currentState: Int = 0

    /** The same as currentState. */
    var scrollState: Int
        get() = currentState
        set(value) {
            currentState = value
        }

    /** The same as previousState. */
    var previousScrollState: Int
        get() = previousState
        set(value) {
            previousState = value
        }

    final override fun onPageScrollStateChanged(state: Int)  {
        // The old state must be saved before it is overwritten, or previousState would always
        // equal the new state.
        previousState = currentState
        currentState = state
    }

    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val tabLayout = tabLayoutRef.get()
        // Text is skipped only while settling after a non-drag start, such as idle to settling.
        val updateText = (currentState != ViewPager2.SCROLL_STATE_SETTLING || previousState == ViewPager2.SCROLL_STATE_DRAGGING)
        // The indicator is skipped only when settling began straight from idle.
        val updateIndicator = (currentState != ViewPager2.SCROLL_STATE_SETTLING || previousState != ViewPager2.SCROLL_STATE_IDLE)

        tabLayout?.setScrollPosition(position, positionOffset, updateText, updateIndicator)
    }

    final override fun onPageSelected(position: Int) {
        val tabLayout = tabLayoutRef.get()
        if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            // Select the tab, only updating the indicator if we're not being dragged/settled (since onPageScrolled will handle that).
            val updateIndicator = (currentState == ViewPager2.SCROLL_STATE_IDLE
                    || (currentState == ViewPager2.SCROLL_STATE_SETTLING && previousState == ViewPager2.SCROLL_STATE_IDLE))
            // The indicator moves here only when idle, or when settling from idle, which is the
            // case where onPageScrolled left it alone.
            tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
        }
    }
}
