/*
 * Turns each ListState for the referrals list into view changes on MyReferralsFragment, covering
 * the adapter footer, the error view, the shimmer placeholder, the list's visibility and the
 * parent's progress view. TransactionListLoading swaps the list for the shimmer, and Results or
 * Empty swaps it back. Failures show a full-screen state when the list is empty and a toast
 * otherwise.
 */
package app.invitefriends

import app.emptystate.EmptyStateType
import app.emptystate.ErrorType
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import app.ui3.ListState
import com.daltabex.payway.R
import app.merchant.model.MyReferral
import app.util.BundleUtils

class MyReferralsStateHandler(private val fragment: MyReferralsFragment) : (ListState) -> Unit {

    override fun invoke(listState: ListState) {
        when (listState) {
            is ListState.TransactionListInitialized ->
                fragment.adapter.showFooter()
            is ListState.TransactionListLoading -> {
                // A list load hides the footer and any earlier error, then shows the shimmer in
                // place of the list until Results or Empty arrives.
                fragment.adapter.hideFooter()
                fragment.errorViewController.hide()
                hideWithFade(fragment.binding.rcvMyReferrals, false)
                fadeIn(fragment.binding.shimmerContainer)
                BundleUtils.startShimmer(fragment.binding.shimmer)
            }
            is ListState.Idle -> {
                // Idle and Loading drive the parent's progress view, so this cast requires the
                // fragment to be hosted by InviteFriendsFragment.
                with(fragment.parentFragment as InviteFriendsFragment) {
                    binding.loadingLayout.progressView.hide()
                }
            }
            is ListState.Loading -> {
                with(fragment.parentFragment as InviteFriendsFragment) {
                    binding.loadingLayout.progressView.show()
                }
            }
            is ListState.NoConnection -> {
                // With nothing on screen, the full no-connection state is shown; when items
                // already exist, they stay visible and only a toast appears.
                if (fragment.adapter.isItemsEmpty()) {
                    fragment.errorViewController.showState(ErrorType.NO_CONNECTION, null)
                } else {
                    fragment.adapter.hideFooter()
                    showFragmentToast(fragment, fragment.getString(R.string.no_connection))
                }
            }
            is ListState.Results -> {
                // The items are cast to MutableList<MyReferral> and appended, so each Results adds
                // its page after the current items.
                val transactions = listState.items as MutableList<MyReferral>
                fragment.errorViewController.hide()
                fragment.adapter.hideFooter()
                fragment.adapter.appendItems(transactions)
                fragment.hideShimmer()
                fadeIn(fragment.binding.rcvMyReferrals)
            }
            is ListState.Empty -> {
                fragment.adapter.hideFooter()
                fragment.errorViewController.showState(EmptyStateType.NO_MY_REFERRALS, null)
                fragment.hideShimmer()
                hideWithFade(fragment.binding.rcvMyReferrals, false)
            }
            is ListState.Error -> {
                // Same split as NoConnection, but the full error state also gets the status's
                // display code as its detail.
                val message = listState.e.status.errorCodeDisplay()
                if (fragment.adapter.isItemsEmpty()) {
                    fragment.errorViewController.showState(ErrorType.UNKNOWN_ERROR, detail = message)
                } else {
                    fragment.adapter.hideFooter()
                    showFragmentToast(fragment, fragment.getString(R.string.something_went_wrong))
                }
            }
            // A single Result is not a list state.
            else -> {}
        }
    }
}
