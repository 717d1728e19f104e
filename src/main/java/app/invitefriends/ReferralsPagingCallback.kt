/*
 * Connects the referrals list's endless scrolling to the view model's pager, reporting its loading
 * flag and asking for more at the bottom.
 */
package app.invitefriends

import listeners.EndlessScrollListener
import app.ui3.isLoading
import app.ui3.refreshOnBottomReached

class ReferralsPagingCallback(private val fragment: MyReferralsFragment) : EndlessScrollListener() {

    override fun isLoading(): Boolean {
        return fragment.viewModel.pager.isLoading
    }

    override fun loadMore() {
        fragment.viewModel.pager.refreshOnBottomReached()
    }
}
