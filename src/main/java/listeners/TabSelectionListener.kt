package listeners

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    @JvmField val viewPager: ViewPager2,
) : TabLayout.d_2 {

    final override fun b(tab: TabLayout.g_2) {
        val position : Int = tab.d
        // Only this callback changes the pager; the other two do nothing.
        viewPager.setCurrentItem(position)
    }

    final override fun a() {
        // Noop
    }

    final override fun c() {
        // Noop
    }
}
