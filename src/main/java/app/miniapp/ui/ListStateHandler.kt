/*
 * Maps each ListState for the mini-app services list onto the fragment's views: the recycler view,
 * the adapter footer, the shimmer placeholder and the empty-state helper. A Results state appends
 * its items to the adapter, so each Results emission adds to what is already listed. Error and
 * NoConnection show a full-screen empty state only when the adapter holds nothing yet. Otherwise
 * the loaded items stay on screen, the footer is hidden and a toast explains the problem. A null
 * state and any state not listed here change nothing.
 */
package app.miniapp.ui

import app.emptystate.ErrorType
import app.ui.shimmer.startShimmerAnimation
import app.merchant.model.MiniApp
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import app.ui3.ListState
import com.daltabex.payway.R

class ListStateHandler(private val fragment: MiniAppServicesFragment) : (ListState?) -> Unit {
    override fun invoke(listState: ListState?) {
        when (listState) {
            is ListState.Results -> with(fragment) {
                // This is an unchecked cast. Every item in the list must be a MiniApp, or the
                // adapter fails later when it uses the items.
                val results = listState.items as MutableList<MiniApp>
                emptyStateHelper.hide()
                adapter.hideFooter()
                adapter.appendItems(results)
                hideShimmer()
                binding.recyclerView.fadeIn(animate = false)
            }

            is ListState.Empty -> with(fragment) {
                adapter.hideFooter()
                emptyStateHelper.showState(ErrorType.UNKNOWN_ERROR, null)
                hideShimmer()
                binding.recyclerView.hideWithFade(animate = false)
            }

            is ListState.TransactionListLoading -> with(fragment) {
                adapter.hideFooter()
                emptyStateHelper.hide()
                binding.recyclerView.hideWithFade(animate = false)
                // The shimmer container is faded in before the animation starts, so the
                // placeholder is visible for the whole time the list is loading.
                binding.shimmerContainer.fadeIn(animate = false)
                binding.shimmer.startShimmerAnimation()
            }

            is ListState.TransactionListInitialized -> with(fragment) {
                // Only the footer changes here, and the list, shimmer and empty state stay as they
                // were.
                adapter.showFooter()
            }

            is ListState.Error -> with(fragment) {
                // The display form of the code appears only in the empty state, and the toast path
                // falls back to a generic string.
                val code = listState.e.status.errorCodeDisplay()
                if (adapter.isEmpty2()) {
                    emptyStateHelper.showState(ErrorType.UNKNOWN_ERROR, code)
                } else {
                    adapter.hideFooter()
                    showFragmentToast(message = getString(R.string.something_went_wrong))
                }
            }

            is ListState.NoConnection -> with(fragment) {
                if (adapter.isEmpty2()) {
                    emptyStateHelper.showState(ErrorType.NO_CONNECTION, null)
                } else {
                    adapter.hideFooter()
                    showFragmentToast(message = getString(R.string.no_connection))
                }
            }

            else -> {}
        }
    }
}
