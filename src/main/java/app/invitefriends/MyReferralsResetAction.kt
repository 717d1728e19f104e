/*
 * Resets the referrals screen's loading visuals by hiding the shimmer placeholder and fading the
 * referrals list out.
 */
package app.invitefriends

import app.ui.binding.SwipeRefreshListBinding
import app.ui2.hideWithFade

class MyReferralsResetAction(
    private val fragment: MyReferralsFragment, 
    private val binding: SwipeRefreshListBinding
) : () -> Unit {

    override fun invoke() {
        fragment.hideShimmer()
        hideWithFade(binding.rcvMyReferrals, false)
    }
}
