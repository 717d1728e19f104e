/*
 * Passes every page selection to the pager's indicator update and then to its page action, always
 * in that order, with the same position.
 */
package app.intro

import androidx.viewpager2.widget.ViewPager2
import com.daltabex.payway.feature.introduction.IntroViewPager
import com.daltabex.payway.feature.introduction.IntroViewPager.Companion.onPageSelectedAction
import com.daltabex.payway.feature.introduction.IntroViewPager.Companion.onPageSelectedIndicator

class IntroPageChangeCallback(private val pager: IntroViewPager) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        pager.onPageSelectedIndicator(position)
        pager.onPageSelectedAction(position)
    }
}
