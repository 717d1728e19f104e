/*
 * Maps a Boolean to an action: true reloads the referral list, and false calls onShare on the
 * fragment's listener if one is set.
 */
package app.invitefriends

import app.referral.ReferralViewModel

class LoadingStateHandler(
    private val fragment: MyReferralsFragment
) : (Boolean) -> Unit{

    override fun invoke(loadingState: Boolean) {
        when (loadingState) {
            true -> loadNewFilters()
            else -> fragment.listener?.onShare()
        }
    }

    private fun loadNewFilters() {
        // The list is cleared first because Results handling appends each page to whatever the
        // adapter already holds.
        fragment.adapter.clearItems()
        (fragment.viewModel as ReferralViewModel).pager.load(false)
    }
}
