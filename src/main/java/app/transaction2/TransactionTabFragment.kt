/*
 * Shows one tab of the transaction history as a sectioned list with sticky headers and a search
 * header row, fed by a TransactionsViewModel shared through Koin. Filters come from the host's
 * FilterHost when it has one, otherwise from built-in defaults. reloadTransactions turns them into
 * a date range query and an outlet id on the view model, then either loads a page or first reloads
 * the business profile. reload queues an adapter reset followed by a fresh load. onViewCreated
 * wires the adapter, scroll paging and the state observer before the first load.
 */
package app.transaction2

import android.os.Bundle
import android.view.View
import app.cashback.ui3.ItemCallback
import app.cashback.ui3.ManagementTabFragment
import app.merchant.model.OutletSummary
import app.merchant.model.Transaction
import app.scanner.ClickActionListener
import app.transaction.DateFilterType
import app.transaction.TransactionFilter
import app.transaction.adapter.SectionedAdapter
import app.transaction.adapter.TransactionSectionAdapter
import app.ui3.ListState
import app.viewmodel.BaseViewModel
import app.ui2.setVisible
import app.util.BundleUtils
import com.daltabex.payway.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.zakariya.stickyheaders.StickyHeaderLayoutManager
import transactions.RefreshTransactionsAction
import transactions.TransactionErrorHandler
import transactions.TransactionsViewModel

class TransactionTabFragment : ManagementTabFragment<BaseViewModel>(BaseViewModel::class) {
    /**
     * Shared with the activity through Koin, so LoadMoreListener and the host reach the same pager
     * through this fragment.
     */
    val transactionsViewModel: TransactionsViewModel by sharedViewModel()
    lateinit var transactionAdapter: TransactionSectionAdapter
    private val transactions = arrayListOf<SectionedAdapter.Section<Transaction>>()
    private var outletId: String? = null
    /**
     * Last computed range query, null for all dates; recomputed on every reloadTransactions.
     */
    private var dateQuery: String? = null
    /**
     * Set by the host through filterHost and cleared in onDestroy so the fragment does not keep
     * the host reachable.
     */
    var listener: FilterHost? = null
    var savedScrollPosition: Int = 0
    var savedTopOffset: Int = 0

    interface FilterHost {
        val currentFilter: TransactionFilter?
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun clearFilters()
    }

    fun buildFilters(): TransactionFilter {
        // A host filter is returned as is; the defaults below apply only when there is no host or
        // it has no filter.
        listener?.currentFilter?.let { return it }

        val context = requireContext()
        // Throws if no profile is loaded, since the business id is required.
        val businessId = requireNotNull(session.profile).merchant.id
        // Falls back to LAST_7_DAYS when the profile or its user is missing.
        val filterByDate = session.profile?.user?.let {
            DateFilterType.fromValue(it.defaultTransactionPeriod)
        } ?: DateFilterType.LAST_7_DAYS
        // Default outlet entry "-1" stands for all outlets
        val allOutlets = OutletSummary(
            "-1",
            context.getString(R.string.tab_all_outlet),
            "",
            isSelected = false
        )
        return TransactionFilter(businessId, filterByDate, allOutlets, null)
    }

    fun reloadTransactions() {
        val filters = buildFilters()

        // The query is a JSON object with one operation_crdate key whose value is "from,to" in
        // yyyy-MM-dd form; ALL sends no range and CUSTOM_PERIOD sends its stored string unchanged.
        dateQuery = when (filters.byDate) {
            DateFilterType.ALL -> null
            DateFilterType.CUSTOM_PERIOD -> filters.customPeriod
            else -> {
                val days = filters.byDate.days
                // A zero-day period covers today only: from and to are both today's date.
                if (days == 0) {
                    val calendar = Calendar.getInstance()
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val toDate = dateFormat.format(Calendar.getInstance().time)
                    calendar.add(Calendar.DAY_OF_MONTH, -days)
                    val fromDate = dateFormat.format(calendar.time)
                    "{\"operation_crdate\":\"${listOf(fromDate, toDate).joinToString(",")}\"}"
                } else {
                    val dateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val calendar = Calendar.getInstance()
                    // Other periods end yesterday: with days 7 the calendar moves back 1 day for
                    // toDate and 7 more for fromDate, so the range spans the 8 days before today.
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    val toDate = dateFormat2.format(calendar.time)
                    calendar.add(Calendar.DAY_OF_MONTH, -days)
                    val fromDate = dateFormat2.format(calendar.time)
                    "{\"operation_crdate\":\"${listOf(fromDate, toDate).joinToString(",")}\"}"
                }
            }
        }
        // "-1" is the all-outlets entry from buildFilters, sent as no outlet id.
        outletId = if (filters.byOutlet.outletId == "-1") null else filters.byOutlet.outletId

        // A profile reload is needed only when the tab was opened from the net sales widget and
        // the session merchant id differs from the filter's businessId; buildFilters is called
        // again here.
        val requiresRefresh = requireArguments().getBoolean("IS_OPEN_FROM_NET_SALES_WIDGET") &&
            requireNotNull(session.profile).merchant.id != buildFilters().businessId

        transactionsViewModel.run {
            businessProfileId = filters.businessId
            startDate = dateQuery
            // The date query goes into startDate and the outlet id into endDate.
            endDate = outletId

            if (requiresRefresh) {
                // Shows loading while the profile is fetched on the io scheduler;
                // RefreshTransactionsAction handles the result on the main thread,
                // TransactionErrorHandler any error, and the subscription is kept in disposables.
                mutableState.value = ListState.Loading
                val profileId = businessProfileId

                businessProfileRepository.loadProfile(profileId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RefreshTransactionsAction(this),
                        TransactionErrorHandler(this)
                    )
                    .also { disposables.add(it) }
            } else {
                pager.load(false)
            }
        }
    }

    /**
     * Handles the net sales widget flag once: if it is set, the host clears its filters and the
     * flag is reset to false, so later calls leave the filters alone.
     */
    fun consumeWidgetArgument() {
        var arg = arguments

        if (arg == null) {
            // With no arguments an empty Bundle is installed, so requireArguments in
            // reloadTransactions does not throw; an empty Bundle reads false for the flag.
            arg = Bundle()
            val start = arg.getBoolean("IS_OPEN_FROM_NET_SALES_WIDGET")
            if (start) {
                listener?.clearFilters()
                arg.putBoolean("IS_OPEN_FROM_NET_SALES_WIDGET", false)
            }
            arguments = arg
            return
        }

        arguments?.let {
            if (it.getBoolean("IS_OPEN_FROM_NET_SALES_WIDGET")) {
                listener?.clearFilters()
                it.putBoolean("IS_OPEN_FROM_NET_SALES_WIDGET", false)
            }
        }
    }

    override fun reload() {
        // Queued on pendingTasks rather than run at once; the body needs transactionAdapter, which
        // is only set in onViewCreated.
        pendingTasks.add {
            transactionAdapter.data.clear()
            transactionAdapter.sections.clear()
            transactionAdapter.query = ""
            transactionAdapter.searchActive = false
            transactionAdapter.bottomPadding = 0

            // The search header section is added back into the emptied sections, so the search box
            // stays the list's top row as in onViewCreated.
            if (transactionAdapter.hasSearchBox) {
                transactionAdapter.sections.add(SectionedAdapter.Section("", 2))
            }

            // Redraws the emptied list before the new load fills it.
            transactionAdapter.notifyDataSetChanged()
            reloadTransactions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the host reference so the destroyed fragment no longer holds it.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = TransactionSectionAdapter(transactions, ClickActionListener(22, this),
            ItemCallback(11, this))
        val searchHint = getString(R.string.search_transaction)
        // Adds the search header only once: headerCount 1 and a section at index 0 reserve the top
        // row for the search box.
        if (!adapter.hasSearchBox) {
            adapter.searchHint = searchHint
            adapter.hasSearchBox = true
            adapter.headerCount = 1
            adapter.sections.add(0, SectionedAdapter.Section("", 2))
        }
        transactionAdapter = adapter

        binding.listLayout.recyclerView.apply {
            this.adapter = transactionAdapter
            // Sticky headers keep each section's header pinned while its rows scroll.
            layoutManager = StickyHeaderLayoutManager()
            // Paging follows the scroll position through LoadMoreListener, which reads this
            // fragment's shared pager.
            addOnScrollListener(LoadMoreListener(this@TransactionTabFragment))
        }

        // Observed with the view lifecycle, so the handler stops with the view rather than with
        // the fragment.
        transactionsViewModel.state.observe(viewLifecycleOwner, TransactionHistoryStateHandler(this))

        // The first load runs only after the adapter and observer are in place, so the first state
        // reaches the list.
        reloadTransactions()
    }

    /** The section adapter, under the name the state handler uses. */
    val listAdapter: TransactionSectionAdapter
        get() = transactionAdapter

    /** The host TransactionHistoryFragment installs; the same as listener. */
    var filterHost: FilterHost?
        get() = listener
        set(value) {
            listener = value
        }

    /** True once the spacer above the list has the summary's height (layoutReady). */
    var isHeaderHeightSynced: Boolean
        get() = layoutReady
        set(value) {
            layoutReady = value
        }

    /** Ends a load: the pull-to-refresh spinner stops and the loading shimmer goes away. */
    fun refreshHeader() {
        binding.refreshLayout.isRefreshing = false
        BundleUtils.stopShimmer(binding.shimmer)
        binding.shimmerContainer.setVisible(false)
    }

    /** Loads the list again for filter, the host's current filter that buildFilters reads. */
    fun refresh(filter: TransactionFilter) = reload()

    /** Opens the month/year picker (the net sales summary's info action). */
    val sheetController: MonthYearSheetController by lazy { MonthYearSheetController(this) }

    /**
     * Lists the transactions from fromDate to toDate (yyyy-MM-dd, both included): the host's
     * filter becomes that custom period, in the range form reloadTransactions sends.
     */
    fun showPeriod(fromDate: String, toDate: String) {
        // With a host, buildFilters returns the host's own filter object, so the fields set below
        // change the filter that the reload then reads.
        val filter = buildFilters()
        filter.byDate = DateFilterType.CUSTOM_PERIOD
        filter.customPeriod = "{\"operation_crdate\":\"$fromDate,$toDate\"}"
        refresh(filter)
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
