/*
 * Shows the cashback entries for one business profile in a paged list inside a merchant tab,
 * driven by the view model's status LiveData. onViewCreated sets up the adapter, endless-scroll
 * paging, the shimmer placeholder and the join-now popup button, then turns each ListState into
 * view changes. Result rows get the business profile's name, logo, currency and category before
 * they are inserted. isPendingLoad is shared between the state handlers and showCacheNoData, so
 * the join-now popup can appear only after a load has ended with an empty list while the cashback
 * tab is selected.
 */
package app.cashback.ui2

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cashback.CashbackViewModel
import app.callback.ActionDispatcher
import app.cashback.ui.CashbackCooldownDialog
import app.cashback.ui.DeclinedCashbackDialog
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.CashbackCampaign
import app.merchant.model.MerchantProfile
import app.merchant.model.MerchantProfileResponse
import app.ui.adapter.CashbackAdapter
import app.ui2.fadeIn
import app.ui2.getWindowWidth
import app.ui2.hideWithFade
import app.ui3.ListState
import app.ui.listener.FooterListAdapter
import app.ui3.refreshIfIdle
import com.daltabex.payway.R
import com.daltabex.payway.feature.cashback.widget.JoinCashbackFloatingButton
import com.daltabex.payway.feature.management.outlet.fragment.BaseMerchantTabFragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import app.payway.model.CashbackDisplay
import decoration.RepeatingBitmapDecoration
import decoration.SpacingDecoration
import listeners.EndlessScrollListener

class CashbackFragment : BaseMerchantTabFragment<CashbackViewModel>(CashbackViewModel::class) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Starts true so the popup cannot show before the first Result or Empty state; showShimmer
     * sets it back to true for every new load.
     */
    private var isPendingLoad: Boolean = true

    lateinit var cashbackAdapter: CashbackAdapter

    /**
     * This is lateinit and is assigned only through the businessProfile setter, so onRetry and the
     * Result branch throw UninitializedPropertyAccessException if they run before it is set.
     */
    lateinit var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary

    /**
     * Returns the lateinit adapter, which exists only after onViewCreated gets past the merchant
     * check.
     */
    override val presenter: FooterListAdapter<*, *> get() = cashbackAdapter

    lateinit var btnJoinNow: JoinCashbackFloatingButton

    override fun showNoConnection() {
        super.showNoConnection()
        // The join-now popup is closed in every non-empty or failed state, so it never overlaps an
        // error view.
        btnJoinNow.dismissPopup()
    }

    override fun showShimmer() {
        super.showShimmer()
        // Marks a load as in flight, so showCacheNoData keeps the popup hidden until Result or
        // Empty clears the flag.
        isPendingLoad = true
        binding.includedEmptyState.root.hideWithFade(false)
        btnJoinNow.dismissPopup()
    }

    @JvmField
    var listener: SelectionListener? = null

    /**
     * Drops the current rows, then sets cashbackId from the profile id before loading; a null id
     * becomes an empty string.
     */
    override fun onRetry() {
        cashbackAdapter.clearItems()
        viewModel.apply {
            cashbackId = businessProfileSummary.businessProfileId.orEmpty()
            loader.load(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val merchantProfile: MerchantProfileResponse? = session.state
        // Returns before any setup when the session has no merchant, which leaves cashbackAdapter
        // and btnJoinNow unassigned for that view.
        if (merchantProfile?.merchant == null) {
            return
        }

        cashbackAdapter = CashbackAdapter(mutableListOf())
        cashbackAdapter.listener = CashbackActionListener(this)

        binding.includedLoading.recyclerView.apply {
            adapter = cashbackAdapter
            addItemDecoration(
                SpacingDecoration(
                    context = requireContext(),
                    left = R.dimen.space_10dp,
                    bottom = R.dimen.space_16dp,
                    right = R.dimen.space_10dp,
                    mode = SpacingDecoration.Mode.MARGIN
                )
            )

            // When the listener asks for more rows, the loader is refreshed through refreshIfIdle.
            // isLoading reports the loader's own flag, so the listener can tell whether a request
            // is already running.
            addOnScrollListener(object : EndlessScrollListener() {
                override fun loadMore() {
                    viewModel.loader.refreshIfIdle()
                }

                override fun isLoading() = viewModel.loader.isLoading
            })
        }

        val decorator = RepeatingBitmapDecoration(R.drawable.ic_cashback_shimmer, 1)
        binding.placeholder.apply {
            // The repeated shimmer bitmap is sized to the window width minus the placeholder's
            // horizontal padding; for example, a 1080 px window with 16 px padding on each side
            // gives 1048f.
            decorator.targetWidth = (requireContext().getWindowWidth() - paddingStart.plus(paddingEnd)).toFloat()
            setDecorator(decorator)
        }

        //set up the cashback floating button
        val anchorView = binding.rootView
        // The popup is anchored to the root view and is given the fragment's lifecycle.
        btnJoinNow = JoinCashbackFloatingButton(anchorView, lifecycle)
        // The popup's action button only closes the popup.
        btnJoinNow.popupBinding.actionButton.setOnClickListener {
            btnJoinNow.dismissPopup()
        }

        viewModel.status.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ListState.TransactionListLoading -> {
                    showShimmer()
                }
                is ListState.TransactionListInitialized -> {
                    cashbackAdapter.showFooter()
                }
                is ListState.Result -> {
                    // The item is cast without a check, so any payload other than a
                    // CashbackDisplay throws ClassCastException here.
                    val result = state.item as CashbackDisplay

                    resetLoadingState()

                    isPendingLoad = false
                    // The display fields are overwritten from the current business profile, and
                    // any null profile field becomes an empty string.
                    result.businessName = businessProfileSummary.name.orEmpty()
                    result.businessLogo = businessProfileSummary.logo.orEmpty()
                    result.currency = businessProfileSummary.currency.orEmpty()
                    result.businessCategory = businessProfileSummary.category.orEmpty()
                    cashbackAdapter.insertItem(null, result)
                    btnJoinNow.dismissPopup()
                }
                is ListState.Empty -> {
                    // In the empty state, rows are cleared, the empty view fades in and both the
                    // list and scroll view fade out. showCacheNoData then runs with isPendingLoad
                    // already false, so the popup can appear.
                    clearLoading()
                    isPendingLoad = false
                    cashbackAdapter.clearItems()
                    binding.includedEmptyState.root.fadeIn(false)
                    binding.includedLoading.recyclerView.hideWithFade(false)
                    binding.scrollView2.hideWithFade(false)
                    showCacheNoData()
                }
                is ListState.Error -> {
                    // The error view shows the code that errorCodeDisplay derives from the error's
                    // status.
                    showError(state.e.status.errorCodeDisplay())
                    btnJoinNow.dismissPopup()
                }
                is ListState.NoConnection -> showNoConnection()
                else -> {}
            }
        }
    }

    /** Re-checks the join-now popup for the current list and tab (see showCacheNoData). */
    fun updateButtonVisibility() {
        showCacheNoData()
    }

    /**
     * Shows the join-now popup when the list is empty and the parent's pager is on the cashback tab,
     * otherwise dismisses it.
     */
    private fun showCacheNoData() {
        // The cashback page is assumed to be pager index 2. If the parent is not a
        // MerchantManagementFragment, or its binding or pager is null, currentTab falls back to 0
        // and the popup stays hidden.
        val cashbackTabIndex = 2
        val currentTab = (parentFragment as? MerchantManagementFragment)
            ?.binding
            ?.viewPager
            ?.currentItem ?: 0

        // All three conditions must hold. For example, an empty adapter after a finished load with
        // the pager on 2 shows the popup at the bottom of the anchor with no offset, and any other
        // combination dismisses it.
        if (cashbackAdapter.hasNoItems() && !isPendingLoad && currentTab == cashbackTabIndex) {
            btnJoinNow.popupWindow.showAtLocation(btnJoinNow.anchorView, Gravity.BOTTOM, 0, 0)
        } else {
            btnJoinNow.dismissPopup()
        }
    }

    /**
     * Callbacks are attached to child dialogs as they attach; the first parameter is the manager
     * passed in, despite its name.
     */
    override fun onAttachFragment(childFragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is DeclinedCashbackDialog -> {
                // A selection in the declined dialog is forwarded to the host as an uncheck, with
                // skipPriorityExceed false.
                fragment.onCashbackSelected = { item ->
                    listener?.onItemUnchecked(item, false)
                }
            }
            is CashbackCooldownDialog -> {
                // When the cooldown ends, the list is reloaded from scratch (onCooldownEnded reads
                // no id); the row's tap reads this fragment as the dispatcher's target.
                fragment.cooldownListener = ActionDispatcher(0, this)
            }
        }
    }

    /**
     * The host implements this and assigns it to listener; onDestroy clears listener so the
     * fragment stops holding the host.
     */
    interface SelectionListener {
        fun onItemChecked(item: CashbackCampaign?, skipLimitExceed: Boolean)
        fun onItemUnchecked(item: CashbackCampaign, skipPriorityExceed: Boolean)
    }

    /** The business profile this page lists for. */
    var businessProfile: BusinessProfileResponse.BusinessProfileSummary
        get() = businessProfileSummary
        set(value) {
            // Only replaces the stored summary; it does not reload the list, so onRetry must run
            // for the new id to be used.
            businessProfileSummary = value
        }
}
