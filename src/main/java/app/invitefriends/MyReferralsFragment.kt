/*
 * Shows the user's referrals as a paged RecyclerView list. The view model's pager is loaded at the
 * end of onViewCreated, extended by ReferralsPagingCallback as the list nears its end, and
 * refreshed by the swipe layout or the retry action. Two observers read the same events: the one
 * here fills the adapter and drives the empty-state controller, while MyReferralsStateHandler
 * draws the pager's list states. A share request goes to the parent through listener.
 */
package app.invitefriends

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.daltabex.payway.R
import app.ui.BaseFragment
import app.ui.binding.SwipeRefreshListBinding
import app.ui2.hideWithFade
import app.ui3.ListState
import app.ui3.refresh
import app.referral.ReferralViewModel
import app.merchant.model.MyReferral
import app.emptystate.EmptyStateController
import app.referrals.ui.MyReferralsAdapter

/**
 * Child fragment for my Referral
 */
class MyReferralsFragment : BaseFragment<ReferralViewModel>(ReferralViewModel::class, R.layout.fragment_my_referrals) {

    /**
     * Set by InviteFriendsFragment when this fragment attaches, so the list page can ask the
     * parent to share the link.
     */
    interface OnShareRequestListener {
        fun onShare()
    }

    lateinit var binding: SwipeRefreshListBinding

    /**
     * Both stay null until onViewCreated; the public getters throw IllegalStateException if read
     * before then.
     */
    private var referralAdapter: MyReferralsAdapter? = null

    private var stateController: EmptyStateController? = null

    var listener: OnShareRequestListener? = null

    /** The list's adapter; set in onViewCreated. */
    val adapter: MyReferralsAdapter get() = checkNotNull(referralAdapter)

    /** The empty and error view; set in onViewCreated. */
    val errorViewController: EmptyStateController get() = checkNotNull(stateController)

    /**
     * Dropping the listener stops this fragment from holding the parent's callback after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SwipeRefreshListBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        // Retry hides the shimmer, resets the pagination and refreshes from the start; the
        // visibility callback runs the shimmer only while the loading state is shown.
        stateController = EmptyStateController(
            binding.errorViewContainerInviteFriends, disposables,
            onRetry = {
                hideShimmer()
                viewModel.resetPagination()
                viewModel.pager.refresh()
            },
            onVisibilityChanged = { loading ->
                if (loading) {
                    binding.shimmer.startShimmer()
                } else {
                    hideShimmer()
                }
            }
        )

        referralAdapter = MyReferralsAdapter()
        binding.rcvMyReferrals.adapter = referralAdapter

        binding.rcvMyReferrals.addOnScrollListener(ReferralsPagingCallback(this))
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ListState.Result -> {
                    stateController?.toggleStateView(false)
                    // Every pager item is cast to MyReferral, and once the list is committed the
                    // view scrolls back to the top.
                    referralAdapter?.submitList(viewModel.pager.getItems().map { it as MyReferral }) {
                        binding.rcvMyReferrals.scrollToPosition(0)   //Scroll to first position after list submitted
                    }
                }
                is ListState.Loading -> {
                    // The full-screen loading state appears only when no rows exist yet, so
                    // loading further pages leaves the current rows visible.
                    if (0 == viewModel.pager.getItems().size) {
                        stateController?.show(loadingState = true, retry = false)
                    }
                }
                is ListState.Error -> {
                    val items = viewModel.pager.getItems()
                    stateController?.error(event.e, items.isNullOrEmpty())
                }
                is ListState.Idle -> {
                    binding.refreshLayout.isRefreshing = false
                    stateController?.toggleStateView(false)
                }
                // The list states of the pager (Results, Empty, ...) are not handled here.
                else -> {}
            }
        }

        // The pager's list states (loading, results, empty, no connection) are drawn by
        // MyReferralsStateHandler.
        viewModel.events.observe(viewLifecycleOwner, Observer(MyReferralsStateHandler(this)))

        binding.refreshLayout.setOnRefreshListener {
            viewModel.pager.refresh()
        }

        viewModel.pager.load(false)
    }

    internal fun hideShimmer() {
        binding.shimmer.stopShimmer()
        binding.shimmerContainer.hideWithFade(animate = true)
    }
}
