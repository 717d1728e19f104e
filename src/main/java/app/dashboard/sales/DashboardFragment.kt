/*
 * Shows a merchant's sales dashboard: a strip of date-filter tabs above a ViewPager2 whose pages
 * each show the sale summary of one month for the business profile held in merchantInfo.
 * onViewCreated binds the layout by hand, builds the adapter and listeners, then calls
 * reloadTabsData, which clears tabs and pages and requests the date filters; loadSummaryForMonth
 * requests the summary for one page's month. Both requests hand subscribeRequest loading, finish,
 * success and error handlers built on the view model, plus its compositeDisposable. The selected
 * position and its time filter are kept in the fragment's arguments under SELECTED_TAB_POSITION
 * and TIME_IN_MILLIS_FILTER: saveSelectedTab writes them, and getSelectedTabPosition and
 * refreshSelectedTab read them. binding and adapter are lateinit and are only assigned in
 * onViewCreated, so any method that touches them must run after it.
 */
package app.dashboard.sales

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseFragment
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.NestedSwipeRefreshLayout
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.core.ui.view.ShimmerView
import com.daltabex.payway.feature.dashboard.view.DashboardListSummaryView
import com.daltabex.payway.feature.dashboard.view.DashboardSaleSummaryView
import com.daltabex.payway.feature.dashboard.view.DashboardTipSummaryView
import com.daltabex.payway.feature.dashboard.view.PopupSaleAmountMessage
import com.daltabex.payway.feature.home.SwitchBusinessFragment
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate
import com.daltabex.payway.ui.widget.NestedCoordinatorLayout
import com.daltabex.payway.ui.widget.StretchScrollableTabLayout
import com.daltabex.payway.ui.widget.menu.BusinessProfileMenuItem
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import databinding.ChartShimmerBinding
import databinding.DashboardBinding
import app.ui.binding.ProgressBinding as LoadingBinding
import databinding.TabLayoutShimmerBinding
import databinding.TabPanelBinding
import databinding.ViewPagerShimmerBinding
import dates.startOfDay
import app.emptystate.EmptyStateController
import app.intent.BusinessProfileDetailsIntent
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.scanner.ClickActionListener
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.ToggleContract
import dashboard.PagerDashboardAdapter
import app.network.handleApiResult as subscribeRequest
import io.reactivex.android.schedulers.AndroidSchedulers as UiSchedulers
import subjects.EventSubject
import app.ranking.SaleSummaryBottomSheet
import app.dialog.fragments.MessageDialogFragment
import androidx.core.os.bundleOf
import app.ranking.SetTitleDescArgs
import app.ranking.SetTitleDescArgsCopy
import listeners.TabLayoutPageListener
import listeners.TabSelectionListener
import app.ui2.clearTooltips
import app.ui2.getDimenPixelSize as dimenPixelSize
import app.ui2.getDimenPixels
import app.ui2.setHtmlText
import app.ui2.setVisible
import app.ui2.fadeIn
import app.ui2.hideWithFade as hide
import views.ViewFinder
import britelor.FailureHandler as DateFiltersErrorHandler
import britelor.ReloadOnTap as DateFiltersFinishHandler
import britelor.RetryOnTap as DateFiltersLoadingHandler
import britelor.BriteLorHandler as DateFiltersSuccessHandler
import britelor.ExceptionHandler as SaleSummaryErrorHandler
import britelor.ReloadOnClick as SaleSummaryFinishHandler
import britelor.RetryOnClick as SaleSummaryLoadingHandler
import britelor.ItemSelectedHandler as SaleSummarySuccessHandler
import britelor.BriteLorViewModel

class DashboardFragment : BaseFragment<BriteLorViewModel>(BriteLorViewModel::class, R.layout.fragment_dashboard) {

    /**
     * Assigned once in onViewCreated from views found by hand; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardBinding
    /**
     * Created in onViewCreated with flags taken from merchantInfo; onActivityResult later changes
     * those flags in place instead of building a new adapter.
     */
    lateinit var adapter: PagerDashboardAdapter
    lateinit var switchBusinessProfileDelegate: SwitchBusinessProfileDelegate
    lateinit var errorStateController: EmptyStateController
    /**
     * Values pushed here are debounced in onViewCreated and handed to a TabSelectedHandler on the
     * main thread.
     */
    val inputSubject = EventSubject<Int>()

    /**
     * Read from the session when the fragment is constructed and replaced by onActivityResult; its
     * businessProfileId is sent with both dashboard requests, and its cashback and tip fields seed
     * the adapter.
     */
    @JvmField
    var merchantInfo: BusinessProfileResponse.BusinessProfileSummary? = session.merchantProfile()?.merchant?.toProfileData()

    /**
     * Built lazily because requireContext throws until the fragment is attached; the first access
     * must therefore come after attachment.
     */
    val popupMessage: PopupSaleAmountMessage by lazy {
        PopupSaleAmountMessage(
            requireContext(),
            lifecycle
        )
    }

    override fun getMenuRes() = R.menu.menu_business_profile

    /**
     * Uses the shorter toolbar height when the tab layout has no tabs and the taller app bar
     * height once tabs exist. Layout params are only rewritten when the measured height differs,
     * so repeated calls with an unchanged tab count request no new layout.
     */
    fun updateAppBarHeight() {
        val newSize = if (hasNoTabs()) {
            requireContext().getDimenPixels(R.dimen.toolbar_height)
        } else {
            requireContext().getDimenPixels(R.dimen.appbar_height_transaction_history)
        }
        if (newSize != binding.appbar.measuredHeight) {
            binding.appbar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = newSize
            }
        }
    }

    /**
     * Returns null when the menu lacks the item or its action view is not a
     * BusinessProfileMenuItem, so callers use a safe call.
     */
    fun findBusinessProfileMenuItem(): BusinessProfileMenuItem? {
        return binding.toolbar.menu.findItem(R.id.menu_business_profile)?.actionView as? BusinessProfileMenuItem
    }

    /**
     * Turns a page's time into the month and year the summary request expects. Calendar.MONTH
     * counts from 0, so a time in the third month gives 2 and is sent as "3"; the year goes as its
     * full number in text. The success handler gets index so the result can be tied to that page.
     */
    fun loadSummaryForMonth(index: Int, timeInMillis: Long) {
        val (month, year) = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }.run {
            get(Calendar.MONTH) + 1 to get(Calendar.YEAR)
        }
        val briteLorViewModel = viewModel
        val businessProfileId = merchantInfo?.businessProfileId.orEmpty()
        subscribeRequest(
            briteLorViewModel.repository.getSaleSummary(businessProfileId, month.toString(), year.toString()),
            SaleSummaryLoadingHandler(briteLorViewModel),
            SaleSummaryFinishHandler(briteLorViewModel),
            SaleSummarySuccessHandler(briteLorViewModel, index),
            SaleSummaryErrorHandler(briteLorViewModel),
            briteLorViewModel.compositeDisposable
        )
    }

    /**
     * Clears the adapter pages and tabs first, then saves position -1 so that no stale index
     * outlives the cleared pages, and only then starts the date-filter request. This runs on first
     * view creation and on every swipe refresh.
     */
    fun reloadTabsData() {
        adapter.clearItems()
        binding.tabPanel.tabLayout.removeAllTabs()
        saveSelectedTab(-1)

        val briteLorViewModel = viewModel
        val businessProfileId = merchantInfo?.businessProfileId.orEmpty()
        subscribeRequest(
            briteLorViewModel.repository.getDateFilters(businessProfileId),
            DateFiltersLoadingHandler(briteLorViewModel),
            DateFiltersFinishHandler(briteLorViewModel),
            DateFiltersSuccessHandler(briteLorViewModel),
            DateFiltersErrorHandler(briteLorViewModel),
            briteLorViewModel.compositeDisposable
        )
    }

    /**
     * requireArguments throws if the fragment has no arguments; saveSelectedTab creates them, and
     * reloadTabsData calls it during onViewCreated, so the bundle exists for later reads. A
     * missing key reads as 0.
     */
    fun getSelectedTabPosition() = requireArguments().getInt("SELECTED_TAB_POSITION")

    /**
     * Ends the loading look once data has arrived: the tab shimmer fades out, the pager shimmer is
     * hidden only if pages exist, and the tab strip is hidden or faded in depending on the tab
     * count.
     */
    fun updateLoadingState() {
        binding.tabPanel.tabLayoutShimmer.root.hide()

        if (!adapter.isEmpty()) binding.viewPagerShimmer.root.setVisible(false)

        if (hasNoTabs()) {
            binding.tabPanel.tabLayout.setVisible(false)
        } else {
            binding.tabPanel.tabLayout.fadeIn()
        }
        with(adapter) {
            val selectedTabPosition = getSelectedTabPosition()
            // RecyclerView.NO_POSITION is -1, the value reloadTabsData stores, so right after a
            // reload no page is notified. Only the selected page is redrawn with loading off, not
            // the whole adapter.
            if ((selectedTabPosition != RecyclerView.NO_POSITION) && showLoading) {
                showLoading = false
                notifyItemChanged(selectedTabPosition)
            }
        }
    }

    /**
     * Tabs are only removed in reloadTabsData, so this stays true from a reload until the date
     * filters are added back as tabs.
     */
    fun hasNoTabs(): Boolean {
        return binding.tabPanel.tabLayout.tabCount == 0
    }

    /**
     * Stores the position together with the time the summary request will use. With a real index
     * and pages present, the time is that page's timeInMillis; with -1 or no pages, it is the
     * start of the current day.
     */
    fun saveSelectedTab(index: Int) {
        if (arguments == null) {
            arguments = Bundle().apply { putInt("SELECTED_TAB_POSITION", index) }
        } else {
            arguments?.putInt("SELECTED_TAB_POSITION", index)
        }
        // The empty check only guards the list read; an index at or past the item count would
        // still reach adapter.items[index].
        val savedTimeInMillis = if (index != RecyclerView.NO_POSITION && !adapter.isEmpty()) {
            adapter.items[index].timeInMillis
        } else {
            startOfDay(Calendar.getInstance().timeInMillis).timeInMillis
        }
        if (arguments == null) {
            arguments = Bundle().apply { putLong("TIME_IN_MILLIS_FILTER", savedTimeInMillis) }
        } else {
            arguments?.putLong("TIME_IN_MILLIS_FILTER", savedTimeInMillis)
        }
    }

    /**
     * The sheet is looked up by its tag so that a second tap reuses the sheet already in
     * childFragmentManager. A reused sheet has its arguments rebound and its title and HTML
     * description views set directly, because its views already exist and would otherwise keep the
     * old text.
     */
    fun showSaleSummary(title: String, htmlText: String) {
        val existingSheet =
            childFragmentManager.findFragmentByTag("SALE_SUMMARY_BOTTOM_SHEET_DIALOG") as? SaleSummaryBottomSheet
        val bottomSheet = existingSheet?.let { sheet ->
            sheet.bindContent(SetTitleDescArgs(title, htmlText))
            sheet.binding.txtSaleSummaryTitle.text = title
            sheet.binding.txtSaleSummaryDesc.setHtmlText(htmlText)
            sheet
        } ?: SaleSummaryBottomSheet().also {
            it.bindContent(SetTitleDescArgsCopy(title, htmlText))
        }
        bottomSheet.show(childFragmentManager, "SALE_SUMMARY_BOTTOM_SHEET_DIALOG")
    }

    /**
     * Clears the page's stored error and redraws it before asking again. saveSelectedTab runs
     * before the time filter is read so that TIME_IN_MILLIS_FILTER is refreshed from the page at
     * that position, not left over from an earlier selection.
     */
    fun refreshSelectedTab() {
        adapter.summaryError = null
        adapter.notifyItemChanged(getSelectedTabPosition())
        val selectedTabPosition = getSelectedTabPosition()
        saveSelectedTab(selectedTabPosition)

        loadSummaryForMonth(selectedTabPosition, requireArguments().getLong("TIME_IN_MILLIS_FILTER"))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of the tipping-toggle request that carries data is handled; any
        // other result leaves merchantInfo and the adapter unchanged.
        if (requestCode == R.id.REQUEST_CODE_MERCHANT_TOGGLE_TIPPING && resultCode == Activity.RESULT_OK && data != null) {
            val businessProfile = BusinessProfileDetailsIntent(data).businessProfileSummary
            merchantInfo = businessProfile
            // A missing tip status is read as "0" before conversion, so tipping counts as enabled
            // only when fromValue maps the status to ENABLED.
            val enabled = ToggleContract.ToggleState.fromValue(businessProfile.tipStatus ?: "0") ==
                ToggleContract.ToggleState.ENABLED
            with(adapter) {
                cashbackType = businessProfile.cashbackStatus
                showCashback = businessProfile.showCashback
                tippingEnabled = enabled
                // Every page shows cashback and tip figures, so the whole data set is redrawn
                // rather than one item.
                notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the layout by hand: every required child view has to be present
        val appbarView = ViewFinder.findChildViewById(view, R.id.appbar) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appbar))
        // Views such as this one are only checked for presence and are not kept, so a layout
        // missing them fails here with its resource name instead of failing later.
        if (ViewFinder.findChildViewById(view, R.id.collapsingToolbar) as CollapsingToolbarLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.collapsingToolbar))
        }
        val coordinatorLayout = view as CoordinatorLayout
        val errorView = ViewFinder.findChildViewById(view, R.id.errorViewContainer) as ShapeableNestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.errorViewContainer))
        val loadingView = ViewFinder.findChildViewById<View>(view, R.id.loading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading))
        val loadingBinding = LoadingBinding.bind(loadingView)
        val refreshLayout = ViewFinder.findChildViewById(view, R.id.swipeRefreshLayout) as NestedSwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipeRefreshLayout))
        // The tab panel root and the tab layout inside it share the id tabLayout; the next lookup
        // searches inside the panel, so it finds the inner view, not the panel itself.
        val tabPanelView = ViewFinder.findChildViewById<View>(view, R.id.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
        val panelTabLayout = ViewFinder.findChildViewById(tabPanelView, R.id.tabLayout) as StretchScrollableTabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + tabPanelView.resources.getResourceName(R.id.tabLayout))
        val tabLayoutShimmerView = ViewFinder.findChildViewById<View>(tabPanelView, R.id.tabLayoutShimmer)
            ?: throw NullPointerException("Missing required view with ID: " + tabPanelView.resources.getResourceName(R.id.tabLayoutShimmer))
        if (ViewFinder.findChildViewById(tabLayoutShimmerView, R.id.shimmer1) as ShimmerView? == null) {
            throw NullPointerException("Missing required view with ID: " + tabLayoutShimmerView.resources.getResourceName(R.id.shimmer1))
        }
        if (ViewFinder.findChildViewById(tabLayoutShimmerView, R.id.shimmer2) as ShimmerView? == null) {
            throw NullPointerException("Missing required view with ID: " + tabLayoutShimmerView.resources.getResourceName(R.id.shimmer2))
        }
        if (ViewFinder.findChildViewById(tabLayoutShimmerView, R.id.shimmer3) as ShimmerView? == null) {
            throw NullPointerException("Missing required view with ID: " + tabLayoutShimmerView.resources.getResourceName(R.id.shimmer3))
        }
        if (ViewFinder.findChildViewById(tabLayoutShimmerView, R.id.shimmer4) as ShimmerView? == null) {
            throw NullPointerException("Missing required view with ID: " + tabLayoutShimmerView.resources.getResourceName(R.id.shimmer4))
        }
        val tabLayoutShimmer = TabLayoutShimmerBinding(tabLayoutShimmerView as ShimmerFrameLayout)
        val tabPanel = TabPanelBinding(tabPanelView as ConstraintLayout, panelTabLayout, tabLayoutShimmer)
        val toolbarView = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val viewPagerView = ViewFinder.findChildViewById(view, R.id.viewPager) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
        val viewPagerShimmerView = ViewFinder.findChildViewById<View>(view, R.id.viewPagerShimmer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPagerShimmer))
        val chartShimmerView = ViewFinder.findChildViewById<View>(viewPagerShimmerView, R.id.chartShimmer)
            ?: throw NullPointerException("Missing required view with ID: " + viewPagerShimmerView.resources.getResourceName(R.id.chartShimmer))
        // The chart shimmer is bound only so that a layout missing its required children throws
        // here.
        ChartShimmerBinding.bind(chartShimmerView)
        val bodyShimmerView = ViewFinder.findChildViewById<View>(viewPagerShimmerView, R.id.dashboardBodyShimmer)
            ?: throw NullPointerException("Missing required view with ID: " + viewPagerShimmerView.resources.getResourceName(R.id.dashboardBodyShimmer))
        // The pager shimmer's body must contain every summary view that a real page shows, so each
        // is checked by id and type.
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.cashbackSummary) as DashboardTipSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.cashbackSummary))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.divider) as Guideline? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.divider))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.grossSalesSummary) as DashboardSaleSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.grossSalesSummary))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.groupContent) as Group? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.groupContent))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.netSalesSummary) as DashboardSaleSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.netSalesSummary))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.popularPaymentMethodsSummary) as DashboardListSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.popularPaymentMethodsSummary))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.refundsSummary) as DashboardSaleSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.refundsSummary))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.tipSummary) as DashboardTipSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.tipSummary))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.topRankingOutletsSummary) as DashboardListSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.topRankingOutletsSummary))
        }
        if (ViewFinder.findChildViewById(bodyShimmerView, R.id.voidSummary) as DashboardSaleSummaryView? == null) {
            throw NullPointerException("Missing required view with ID: " + bodyShimmerView.resources.getResourceName(R.id.voidSummary))
        }
        bodyShimmerView as ShapeableNestedScrollView
        if (ViewFinder.findChildViewById<View>(viewPagerShimmerView, R.id.dummyChildTabAppBarView) == null) {
            throw NullPointerException("Missing required view with ID: " + viewPagerShimmerView.resources.getResourceName(R.id.dummyChildTabAppBarView))
        }
        if (ViewFinder.findChildViewById(viewPagerShimmerView, R.id.tabAppBar) as AppBarLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + viewPagerShimmerView.resources.getResourceName(R.id.tabAppBar))
        }
        val viewPagerShimmer = ViewPagerShimmerBinding(viewPagerShimmerView as NestedCoordinatorLayout)
        // Everything used later through binding is collected here; from this line on, binding is
        // safe to read.
        binding = DashboardBinding(
            coordinatorLayout,
            appbarView,
            errorView,
            loadingBinding,
            refreshLayout,
            tabPanel,
            toolbarView,
            viewPagerView,
            viewPagerShimmer
        )

        // The business logo is shown for every merchant, but tapping it to switch business is only
        // wired when the user has more than one business; a missing count reads as 0.
        findBusinessProfileMenuItem()?.apply {
            val bizCount = session.merchantProfile()?.user?.totalBusiness ?: 0
            bindLogo(true, merchantInfo?.profileLogo.orEmpty(), bizCount)
            if (bizCount > 1) setOnClickListener(ClickActionListener(6, this@DashboardFragment))
        }
        // Pull-to-refresh starts disabled; this class never turns it on, though its refresh
        // listener below would reload the tabs.
        binding.swipeRefreshLayout.canSwipe = false

        // requireNotNull throws IllegalArgumentException if no merchant profile is cached, so this
        // screen assumes one was stored before it opened.
        val merchantProfileInfo = requireNotNull(viewModel.repository.getCachedMerchantProfile())
        switchBusinessProfileDelegate = SwitchBusinessProfileDelegate(
            this,
            merchantProfileInfo,
            binding.loading,
            false
        ).apply {
            listener = BusinessProfileSwitchListener(this@DashboardFragment)
        }
        errorStateController =
            EmptyStateController(
                binding.errorViewContainer,
                disposables,
                RetryAction(this),
                DateFilterResetHandler(this)
            )

        binding.tabPanel.tabLayout.clearTooltips()
        // Without merchantInfo the adapter starts with cashback hidden, cashback status 0 and
        // tipping disabled.
        adapter = PagerDashboardAdapter(
            disposables,
            merchantInfo?.showCashback ?: false,
            merchantInfo?.cashbackStatus ?: 0,
            ToggleContract.ToggleState.fromValue(merchantInfo?.tipStatus ?: "0") == ToggleContract.ToggleState.ENABLED,
            DashboardActionListener(this)
        )
        binding.viewPager.adapter = adapter
        // Keeps two pages on each side of the current one alive, so nearby months keep their views
        // while swiping.
        binding.viewPager.offscreenPageLimit = 2
        val viewPager = binding.viewPager
        val tabLayout = binding.tabPanel.tabLayout
        // The two listeners keep tabs and pager in step both ways: pager swipes move the tab
        // indicator, and tab taps move the pager.
        val tabLayoutPageChangeCallback = TabLayoutPageListener(tabLayout)
        tabLayoutPageChangeCallback.scrollState = 0
        tabLayoutPageChangeCallback.previousScrollState = 0
        viewPager.unregisterOnPageChangeCallback(tabLayoutPageChangeCallback)
        viewPager.registerOnPageChangeCallback(tabLayoutPageChangeCallback)
        val onTabSelectedListener = TabSelectionListener(viewPager)
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // Moves the tab indicator to the pager's current item at once, with no offset, so both
        // start on the same position.
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true, true)
        viewPager.setPageTransformer(MarginPageTransformer(viewPager.dimenPixelSize(R.dimen.space_4dp)))
        // Registered after the tab-sync callback, so both run on each page change.
        viewPager.registerOnPageChangeCallback(PageChangeCallback(this))

        // Only the last emission of a burst within 300 ms reloads the tabs
        val reloadAction = TabSelectedHandler(this)
        // debounce emits on an RxJava background scheduler by default, so results are moved back
        // to the main thread before they touch views. Adding the subscription to disposables ties
        // its end to that container.
        disposables.add(
            inputSubject
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(UiSchedulers.mainThread())
                .subscribe { reloadAction(it) }
        )

        // The first load starts only after the adapter, listeners and debounce are in place, so
        // its results have a pager and tabs to fill.
        reloadTabsData()

        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadTabsData()
        }
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and resume
        // on a new view.
        viewModel.summaryEvent.observe(viewLifecycleOwner, Observer(TransactionHistoryStateHandler(this)))
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // A SwitchBusinessFragment child can be attached before onViewCreated assigns
        // switchBusinessProfileDelegate, so the listener hookup is queued in pendingTasks instead
        // of run at once.
        if (fragment is SwitchBusinessFragment) {
            pendingTasks.add {
                switchBusinessProfileDelegate.attachSheetListener(fragment)
            }
        }
    }

    /** The pager's adapter (the same as adapter). */
    val tabAdapter: PagerDashboardAdapter
        get() = adapter

    /** The same as getSelectedTabPosition(). */
    fun selectedTabPosition() = getSelectedTabPosition()

    /** The popup that shows a sale amount in full. */
    val saleAmountPopup: PopupSaleAmountMessage
        get() = popupMessage

    /** Reloads the summary of the selected month. */
    fun refresh() = refreshSelectedTab()

    /** Explains a figure of the dashboard in a message dialog. */
    fun showInfoDialog(title: String, description: String) {
        val dialog = MessageDialogFragment()
        // The title and description travel as arguments under the keys "title" and "content", and
        // the dialog is hosted by childFragmentManager, as the sale summary sheet is.
        dialog.arguments = bundleOf("title" to title, "content" to description)
        dialog.show(childFragmentManager)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
