/*
 * Hosts the transaction history screen: a single-page tab layout whose tab shows a date-period
 * label and an outlet label, plus a business profile menu in the toolbar. The shared mutable
 * TransactionFilter in filters is built in onCreate, changed by the period, custom-range and
 * outlet pickers, and pushed through filterSubject. A debounced subscription set up in
 * onViewCreated hands each pushed filter to the TransactionTabFragment on page 0, which reloads
 * its list. Child dialogs and pages get their listeners in onAttachFragment, and profile state
 * changes are routed to TransactionStateHandler.
 */
package app.transaction2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.analytics.config.AnalyticsLogger
import app.events.TransactionPeriodFilterEvent
import app.scanner.ClickActionListener
import app.cashback.ui3.BaseManagementFragment
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.SwitchBusinessFragment
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.daltabex.payway.ui.widget.StretchScrollableTabLayout
import com.daltabex.payway.ui.widget.menu.BusinessProfileMenuItem
import ui.filter.TabFilterView
import app.ui.binding.ScrollableTabsBinding
import app.feature.filter.DateRangeDialogFragment
import filterdialog.OnDateRangeSelectedListener
import app.feature.filter.OptionSelectionListener
import app.feature.filter.OutletFilterFragment
import app.feature.filter.PeriodOptionFragment
import app.feature.filter.SetOutletArgs
import app.ui.listener.BaseListAdapter
import app.merchant.model.OutletSummary
import app.payway.model.OptionItem
import app.merchant.model.Transaction
import outlet.switcher.SingleCheckOptionAdapter
import app.cashier.outlets.FragmentTitleAdapter
import app.transaction.adapter.SectionedAdapter
import app.messages.TransactionDetailFragment2
import app.transaction.DateFilterType
import app.ui.helpers.DateUtils
import app.transaction.TransactionFilter
import extensions.spanWithIcon
import util.dateFilterOptions
import app.ui2.clearTooltips
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.dialog.callbacks.PeriodSettingsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TransactionHistoryFragment :
    BaseManagementFragment<PeriodSettingsViewModel>(PeriodSettingsViewModel::class) {

    /**
     * Holds the tab index from before a period choice so that dismissing the custom date range
     * dialog can restore it into selectedTab.
     */
    private var previousTab: Int = 0

    /**
     * Bounds of the last custom range picked in DateRangeDialogFragment, sent back to that dialog
     * as START_DATE and END_DATE when it is reopened; setDateFilter clears both to 0 when a preset
     * period replaces the range.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    /**
     * Display text for the custom range, kept so the tab label can be rebuilt after a list item
     * click while the filter is CUSTOM_PERIOD.
     */
    private var customPeriodLabel: String? = null
    internal lateinit var defaultFilterByDate: DateFilterType
    @JvmField var selectedTab: Int = 0
    /**
     * Every filter change is emitted here; emissions are debounced and applied to page 0 by the
     * subscription made in onViewCreated.
     */
    val filterSubject = PublishSubject.create<TransactionFilter>()
    private lateinit var childBinding: ScrollableTabsBinding

    override fun getLayoutId(): Int =
        R.layout.view_tab_layout_transaction

    override fun createPageAdapter(): FragmentTitleAdapter {
        // The flag is true whenever the host passed an ARG_BUSINESS_ID string, whatever its value.
        val isOpenFromNetSalesWidget = requireArguments().getString("ARG_BUSINESS_ID") != null
        // The pager holds exactly one page, the transaction list, which receives the flag whether
        // or not it already has an arguments bundle.
        val fragments = arrayListOf<Fragment>(
            TransactionTabFragment().apply {
                if (arguments == null) {
                    arguments = Bundle().apply {
                        putBoolean("IS_OPEN_FROM_NET_SALES_WIDGET", isOpenFromNetSalesWidget)
                    }
                } else {
                    arguments?.apply {
                        putBoolean("IS_OPEN_FROM_NET_SALES_WIDGET", isOpenFromNetSalesWidget)
                    }
                }
            })

        // One empty title because the only tab shows a custom TabFilterView instead of text.
        val titles = arrayListOf(
            ""
        )

        return FragmentTitleAdapter(childFragmentManager, fragments, titles)
    }

    override fun getOffscreenPageLimit(): Int = 1
    override fun getMenuRes(): Int = R.menu.menu_business_profile

    /**
     * Stores childBinding, which filterView, updateFilterLabel and applyOutletFilter all read, so
     * the stub must be inflated before any of them run.
     */
    override fun onStubInflated(v: View, pager: ViewPager) {
        ScrollableTabsBinding(v as StretchScrollableTabLayout).apply {
            root.setupWithViewPager(pager)
            v.clearTooltips()
            childBinding = this
        }
    }

    /**
     * Throws through requireNotNull when the repository has no client yet, so the menu and default
     * filter code need a loaded client.
     */
    private val businessProfile get() = requireNotNull(viewModel.repository.client)
    private lateinit var switchBusinessProfileDelegate: SwitchBusinessProfileDelegate

    lateinit var filters: TransactionFilter

    /**
     * Returns the localized all-outlets name when the filter's outlet equals a freshly built
     * all-outlets summary with id "-1", otherwise the name of the filter's own outlet.
     */
    fun getOutletFilterLabel(filter: TransactionFilter): String {
        val allOutlet = OutletSummary("-1", requireContext().getString(R.string.tab_all_outlet), "", isSelected = false)
        return when (allOutlet) {
            filter.byOutlet -> {
                allOutlet.outletNameSrc
            }
            else -> {
                filter.byOutlet.outletNameSrc
            }
        }
    }

    /**
     * Casts the custom view of tab 0, which is only set to a TabFilterView in onViewCreated; calls
     * made before that point fail on the cast.
     */
    private val filterView: TabFilterView
        get() = childBinding.root.getTabAt(0)?.customView as TabFilterView

    private fun updateFilterLabel(text: String?) {
        filterView.setFilterText(text)
        childBinding.root.stretchTabsToContent()
    }

    /**
     * An empty or null label hides and clears the second line; otherwise the line fades in,
     * updating its text only when the label differs from the one last stored, and shows the label
     * with the dropdown icon. The label is stored afterwards for the next comparison, and the tabs
     * are stretched again because the width changed.
     */
    fun applyOutletFilter(label: String?) {
        val v = filterView
        val noFilter = label.isNullOrEmpty()
        val labelChanged = v.label != label
        val l = v.binding.secondText
        if (noFilter) {
            l.hideWithFade(false)
            l.text = ""
        } else {
            l.fadeIn(updateText = labelChanged)
            l.text = spanWithIcon(v.dropdownIconRes, v.context, label)
        }
        v.label = label
        childBinding.root.stretchTabsToContent()
    }

    /**
     * The analytics event is logged on every call, but the filter is only changed and emitted when
     * the type differs; picking LAST_7_DAYS while it is already active logs once and emits
     * nothing. Switching resets the custom range state so a later custom pick starts from empty
     * bounds.
     */
    internal fun setDateFilter(type: DateFilterType) {
        AnalyticsLogger.instance.logEvent(TransactionPeriodFilterEvent(type))
        if (filters.byDate != type) {
            startDate = 0
            endDate = 0
            filters.byDate = type
            filters.customPeriod = null
            updateFilterLabel(getString(type.labelRes))

            filterSubject.onNext(filters)
        }
    }

    /**
     * Resolves to null when the menu item is missing or its action view is not a
     * BusinessProfileMenuItem, in which case updateBusinessProfileMenu does nothing.
     */
    private val menuItem: BusinessProfileMenuItem? get() = binding.toolbar.menu.findItem(R.id.menu_business_profile)?.actionView as? BusinessProfileMenuItem

    /**
     * Binds the logo from the merchant flag, name and business count, using an empty name and a
     * count of 0 when those are absent, and opens the switch business sheet on click.
     */
    fun updateBusinessProfileMenu() {
        menuItem?.let {
            val name = businessProfile.merchant.name ?: ""
            it.bindLogo(businessProfile.user?.isMerchant == true, name, businessProfile.user?.totalBusiness ?: 0)
            it.setOnClickListener {
                switchBusinessProfileDelegate.showSwitchBusinessSheet()
            }
        }
    }

    /**
     * Must run before any code that reads filters or defaultFilterByDate; onCreate calls it first.
     * The default period comes from the user's stored setting and falls back to LAST_7_DAYS.
     */
    fun initFilters() {
        defaultFilterByDate = session.state?.user?.let {
            DateFilterType.fromId(it.defaultTransactionPeriod)
        } ?: DateFilterType.LAST_7_DAYS
        val (_, periods) = dateFilterOptions(requireContext())

        // selectedTab is the position of the active period within the picker's period list; a type
        // missing from that list yields -1.
        selectedTab = periods.indexOf((requireArguments().getParcelable<Parcelable>(
            "ARG_TRANSACTION_FILTER") as? TransactionFilter)?.byDate ?: defaultFilterByDate)
        // A filter passed in through ARG_TRANSACTION_FILTER is reused as is; otherwise a new one
        // is built for the merchant with the default period, all outlets and no custom period.
        filters = requireArguments().getParcelable<Parcelable>(
            "ARG_TRANSACTION_FILTER") as? TransactionFilter ?: TransactionFilter(
            businessProfile.merchant.id,
            defaultFilterByDate,
            OutletSummary("-1", requireContext().getString(R.string.tab_all_outlet), "", isSelected = false),
            null)

        // Writes the chosen filter back under ARG_TRANSACTION_FILTER so that a later initFilters
        // call reads it instead of building a default again.
        if (arguments == null) {
            arguments = Bundle().apply {
                putParcelable("ARG_TRANSACTION_FILTER", filters)
            }
        } else {
            arguments?.apply {
                putParcelable("ARG_TRANSACTION_FILTER", filters)
            }
        }
    }

    /**
     * Filters are set up here, before onViewCreated reads them for the tab label and the child
     * pages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBusinessProfileMenu()
        // Created after updateBusinessProfileMenu has run, but that is fine because the click
        // handler only reads this field when the menu item is tapped.
        switchBusinessProfileDelegate = SwitchBusinessProfileDelegate(this, viewModel.repository.client, binding.loading, true).apply {
            listener = BusinessProfileSwitchHandler(this@TransactionHistoryFragment)
        }
        setToolbarTitle(R.string.title_transaction_history)

        // Sets the app bar height from a dimension resource so the taller filter tab fits.
        binding.appBar.layoutParams = binding.appBar.layoutParams.apply {
            height = requireContext().getDimenPixels(R.dimen.appbar_height_transaction_history)
        }

        // The tab label shows the stored custom period text for CUSTOM_PERIOD and the period's
        // string resource for every other type.
        TabFilterView(requireContext()).apply tabFilter@{
            setFilterText(
                when (filters.byDate) {
                    DateFilterType.CUSTOM_PERIOD -> {
                        filters.customPeriod
                    }
                    else -> {
                        getString(filters.byDate.labelRes)
                    }
                }
            )

            dateClickListener = ClickActionListener(21, this@TransactionHistoryFragment)

            // Opens the outlet picker preset to the current outlet; its selection comes back
            // through the TransactionCallbacks listener set in onAttachFragment.
            outletClickListener = View.OnClickListener {
                OutletFilterFragment().apply { setArgs(SetOutletArgs(filters.byOutlet)) }.show(childFragmentManager)
            }

            childBinding.root.getTabAt(0)?.apply {
                customView = this@tabFilter
            }
        }
        childBinding.root.stretchTabsToContent()

        // Debounced filter changes are delivered on the main thread
        disposables.add(filterSubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With a 300 ms debounce, three filter changes inside 300 ms reach this block only
                // once, carrying the last filter. The page's own filters are replaced and a
                // refresh is shown, but only if page 0 is a TransactionTabFragment.
                pageAdapter.getFragment(0).run {
                    if (this is TransactionTabFragment) {
                        binding.refreshLayout.isRefreshing = true
                        filters = it
                        refresh(it)
                    }
                }
            })

        // Profile state changes such as loading, a new default period or errors are handled
        // outside this class, bound to the view lifecycle.
        viewModel.stateView.observe(viewLifecycleOwner, TransactionStateHandler(this))
    }

    /**
     * Each child fragment gets its callbacks here as it is attached, so listeners are also
     * restored when the system recreates those children.
     */
    override fun onAttachFragment(manager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(manager, fragment)
        when (fragment) {
            is OutletFilterFragment -> {
                fragment.outletListener = TransactionCallbacks(this@TransactionHistoryFragment, fragment)
            }

            is PeriodOptionFragment -> {
                fragment.selectionListener = object : OptionSelectionListener<SingleCheckOptionAdapter> {
                    override fun onCancelled() {
                    }

                    // Closes the picker and remembers the previous tab before switching, so that
                    // cancelling the date range dialog can return to it.
                    override fun onAdapterOptionSelected(adapter: SingleCheckOptionAdapter, selectedOption: Pair<List<OptionItem>, List<DateFilterType>>, position: Int) {
                        adapter as SingleCheckOptionAdapter
                        fragment.onBackPressed()
                        previousTab = selectedTab
                        selectedTab = position
                        // Position 3 is treated as the custom period: the dialog opens with the
                        // last custom bounds, and the filter only changes once a range is picked.
                        if (position == 3) {
                            AnalyticsLogger.instance.logEvent(TransactionPeriodFilterEvent(DateFilterType.CUSTOM_PERIOD))

                            val start = startDate
                            val end = endDate

                            DateRangeDialogFragment().run {
                                if (arguments == null) {
                                    arguments = Bundle().apply {
                                        putLong("START_DATE", start)
                                        putLong("END_DATE", end)
                                    }
                                } else {
                                    arguments?.apply {
                                        putLong("START_DATE", start)
                                        putLong("END_DATE", end)
                                    }
                                }

                                val fragmentManager = this@TransactionHistoryFragment.childFragmentManager
                                show(fragmentManager, "DateRangeDialogFragment")
                            }
                        } else {
                            // Any other position maps straight to its DateFilterType and goes
                            // through setDateFilter.
                            setDateFilter(selectedOption.second[position])
                        }
                    }

                    // Saves the chosen period as the user's default through the view model and
                    // moves selectedTab; an ALL choice always sets the tab index to 4, whatever
                    // position it had.
                    override fun onOptionSelected(selectedOption: Pair<List<OptionItem>, List<DateFilterType>>, position: Int) {
                        val filter = selectedOption.second[position]
                        viewModel.setDefaultTransactionPeriod(filter.days)
                        selectedTab = position
                        if (filter == DateFilterType.ALL) {
                            selectedTab = 4
                        }
                    }
                }
            }

            is DateRangeDialogFragment -> {
                // A picked range updates the bounds, the label text and the filter, then emits the
                // filter; setDateFilter is bypassed, so the range is applied even when
                // CUSTOM_PERIOD was already active.
                fragment.dateRangeListener = OnDateRangeSelectedListener { start, end, _ ->
                    startDate = start
                    endDate = end
                    // Both ends are formatted as dd/MM/yy and joined with " - " for the tab label.
                    customPeriodLabel = DateUtils.formatDateWithPattern("dd/MM/yy", start) + " - " + DateUtils.formatDateWithPattern("dd/MM/yy", end)
                    filters.byDate = DateFilterType.CUSTOM_PERIOD
                    filters.customPeriod = DateUtils.buildDateRangeFilter(start, end)
                    updateFilterLabel(customPeriodLabel)
                    filterSubject.onNext(filters)
                }
                // Dismissing the dialog restores the tab index saved before it opened.
                fragment.dismissCallback = {
                    selectedTab = previousTab
                }
            }

            is TransactionTabFragment -> {
                // Gives the list page live access to the shared filters object instead of a copy.
                fragment.filterHost = object : TransactionTabFragment.FilterHost {
                    override val currentFilter: TransactionFilter get() {
                        return filters
                    }
                    override fun clearFilters() {
                        updateBusinessProfileMenu()
                    }
                    override fun onItemClick(position: Int) {
                        // Position 1 clears the outlet line; any other position shows the outlet
                        // label. The date label is then rebuilt, using customPeriodLabel for
                        // custom ranges.
                        applyOutletFilter(if (position == 1) null else getOutletFilterLabel(filters))

                        when (filters.byDate) {
                            DateFilterType.CUSTOM_PERIOD -> {
                                updateFilterLabel(customPeriodLabel)
                            }
                            else -> {
                                updateFilterLabel(getString(filters.byDate.labelRes))
                            }
                        }
                    }
                    override fun onItemLongClick(position: Int) {
                        // The tag lookup keeps a second details sheet from opening while one is
                        // already shown.
                        val existing = childFragmentManager.findFragmentByTag("TransactionDetailsBottomSheetDialog")
                        if ((existing as? TransactionDetailsBottomSheet) == null) {
                            TransactionDetailsBottomSheet()
                                .apply {
                                    setArgs(DisplayPageArgs(position, false))
                                }
                                .show(childFragmentManager, "TransactionDetailsBottomSheetDialog")
                        }
                    }
                }
            }

            is TransactionDetailsBottomSheet -> {
                fragment.listener = object : TransactionDetailFragment2.TransactionDetailListener {
                    override fun onAction() {
                        fragment.setStateExpand()
                    }

                    // Puts the refund transaction at the front of the list data and then updates
                    // the sections to match, scrolling back to the top at the end.
                    override fun onRefundRequest(transactionDetail: TransactionDetailFragment2, refundDetail: Transaction) {
                        val transaction = refundDetail
                        (pageAdapter.getFragment(0) as TransactionTabFragment).run {
                            transactionAdapter.data.add(0, transaction)
                            transactionAdapter.run {
                                // operationCreateDate is multiplied by 1000 because Date takes
                                // milliseconds, then formatted with the US locale so it matches
                                // existing section headers.
                                val header = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(transaction.operationCreateDate * 1000))
                                // Only the first section with a header is checked. If its header
                                // matches, the refund goes to its top; otherwise a new section is
                                // inserted at index 1. Without any dated section only the data
                                // list changes.
                                val datedSection = sections.filter { it.header.isNotEmpty() }.firstOrNull()
                                if (datedSection != null) {
                                    if (datedSection.header == header) {
                                        datedSection.items.add(0, transaction)
                                        val sectionIndex = sections.indexOf(datedSection)
                                        // Refreshes the sticky-header section positions and notifies the inserted row
                                        notifySectionItemInserted(sectionIndex, 0)
                                    } else {
                                        SectionedAdapter.Section<Transaction>().apply {
                                            this.header = header
                                            items.add(transaction)
                                        }.run {
                                            sections.add(1, this)
                                            notifySectionInserted(1)
                                        }
                                    }
                                }
                            }
                            binding.listLayout.recyclerView.scrollToPosition(0)
                        }
                    }

                    override fun onDismiss() {
                        fragment.onBackPressed()
                    }
                }
            }

            is SwitchBusinessFragment -> {
                // Deferred through pendingTasks, because switchBusinessProfileDelegate is lateinit
                // and is only assigned in onViewCreated, which can run after this attach.
                pendingTasks.add {
                    switchBusinessProfileDelegate.attachSheetListener(fragment)
                }
            }

            is MerchantManagementFragment -> {
                fragment.fragmentHost = object : MerchantManagementFragment.FragmentHost {
                    val fragmentManager: FragmentManager get() = childFragmentManager
                }
            }
        }
    }

    /** Sends the current filters to the transaction page, which loads its list again. */
    fun refreshTransactions() = filterSubject.onNext(filters)

    companion object {
        const val INIT_FLAG = 0
    }
}
