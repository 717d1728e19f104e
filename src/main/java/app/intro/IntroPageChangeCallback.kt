package app.intro

import androidx.viewpager2.widget.ViewPager2
import com.daltabex.payway.feature.introduction.IntroViewPager

class IntroPageChangeCallback(private val pager: IntroViewPager) : ViewPager2.OnPageChangeCallback() {
    /**
     * Both pager hooks get the newly selected slide index, in this order.
     */
    override fun onPageSelected(position: Int) {
        pager.onIntroSlideSelected(position)
        pager.onIntroSlideSetAction(position)
    }
}
