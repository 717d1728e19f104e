/*
 * Shows the invite button only when the pager rests on the first tab, the referral link page, and
 * hides it during any swipe.
 */
package app.invitefriends

import androidx.viewpager.widget.ViewPager
import app.ui2.fadeIn
import app.ui2.hideWithFade

class PageChangeListener(private val fragment: InviteFriendsFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrollStateChanged(state: Int) {
        // Any state other than idle (0) hides the button at once, without animation.
        if (state != 0) {
            fragment.binding.btnInviteFriends.hideWithFade(animate = false)
        } else if (fragment.binding.vpInviteFriends.currentItem == 0) {
            fragment.binding.btnInviteFriends.fadeIn()
        } else {
            fragment.binding.btnInviteFriends.hideWithFade(true)
        }
    }
}
