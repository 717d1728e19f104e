/*
 * Feeds a RecyclerView with one sales page per month. Each view holder gets its own drag flag,
 * shared by the app bar's drag callback and the chart's gesture listener, along with the
 * callbacks. onBindViewHolder picks one of three states from the item's loaded response,
 * showLoading and summaryError. bindSummary then fills the chart, four sale tiles, the tip tile,
 * cashback and top outlets, setting fresh click listeners on each bind.
 */
package dashboard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.emptystate.ErrorType
import app.merchant.model.BriteLorDateFilters
import app.merchant.model.BriteLorResponse
import app.merchant.model.PercentageItem
import app.merchant.model.Sales
import app.ui.binding.SalesTrendsBinding
import app.ui.list.ClickDispatcher
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.feature.dashboard.view.DashboardSaleSummaryView
import com.daltabex.payway.feature.dashboard.view.DashboardSaleSummaryView.SaleType
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

/**
 * The dashboard's pages, one per month of the date filters (the tabs). A page shows its month's
 * sale summary once it is loaded, the loading shimmer while [showLoading] is set or nothing is
 * loaded yet, and [summaryError] when the last load failed.
 */
class PagerDashboardAdapter(
    private val disposables: CompositeDisposable,
    var showCashback: Boolean,
    var cashbackType: Int,
    var tippingEnabled: Boolean,
    private val callbacks: PagerDashboardCallbacks
) : RecyclerView.Adapter<DashboardViewHolder>() {

    /**
     * What a page reports back to the screen that owns it.
     */
    interface PagerDashboardCallbacks {
        /** A large amount was tapped; the screen shows it in full in [key]'s currency. */
        fun onTipOptionSelected(view: View, key: String, salesPercentage: Sales)

        fun onSaleSummaryInfoClicked(percentTageStyle: SaleType)

        fun onJoinNowClicked()

        fun onCashbackToggled(show: Boolean)

        fun onRefresh()

        fun onPeriodSelected(selectedPeriodIndex: Int)

        /** "See more" of the month starting at [timestampMillis]. */
        fun onDateSelected(timestampMillis: Long)

        fun onRetry()
    }

    /** One entry per month, in tab order; each keeps its loaded summary. */
    val items = ArrayList<BriteLorDateFilters>()

    /**
     * Changing this rebinds no page; callers notify the adapter themselves.
     */
    var showLoading = false

    /** The failure of the last summary load, shown by pages that have no summary. */
    var summaryError: WrappedException? = null

    /** The same as [summaryError]. */
    var error: WrappedException?
        get() = summaryError
        set(value) {
            summaryError = value
        }

    fun isEmpty() = items.isEmpty()

    fun isEmpty2() = isEmpty()

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun appendItems(newItems: List<BriteLorDateFilters>) {
        // Example: with 3 pages and 2 new ones, positions 3 and 4 are reported inserted and
        // earlier pages are not rebound.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_sales_trends, parent, false)
        val binding = SalesTrendsBinding.bind(view)
        // While the chart is being touched, the app bar may be dragged and the screen is told so
        // that it can hold its own paging and refresh.
        val canDrag = Ref.BooleanRef()
        (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            AppBarLayout.Behavior().apply { setDragCallback(AppBarCanDragCallback(canDrag)) }
        // The same flag object is given to the drag callback above, so one page's touches affect
        // only its own app bar.
        binding.viewTrendBarchart.setOnChartGestureListener(SwitchAction(canDrag, callbacks))
        return DashboardViewHolder(binding, disposables, callbacks)
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        val item = items[position]
        val response = item.briteLor
        // Read once so both checks below see the same value.
        val failure = summaryError
        // Order matters. An error shows only for a page with no summary, so a loaded page keeps
        // its data when a later load fails, and showLoading outranks a loaded summary. Example: no
        // response and an error set gives the error view; a response with showLoading true gives
        // the shimmer.
        when {
            response == null && failure != null -> showError(holder, failure)
            showLoading || response == null -> holder.showLoading()
            else -> bindSummary(holder, item, response)
        }
    }

    private fun showError(holder: DashboardViewHolder, failure: WrappedException) {
        holder.hideLoading()
        // Network failures show the no-connection state; any other failure shows the generic error
        // with the status code.
        if (failure.isNetworkError) {
            NoConnectionRunnable(holder).run()
        } else {
            holder.errorView.value.showState(ErrorType.UNKNOWN_ERROR, failure.status.errorCodeDisplay())
        }
    }

    private fun bindSummary(holder: DashboardViewHolder, item: BriteLorDateFilters, response: BriteLorResponse) {
        // errorView is lazy; it is hidden only if it was ever created, so binding never creates
        // it.
        if (holder.errorView.isInitialized()) holder.errorView.value.hide()
        holder.hideLoading()
        val currency = response.saleInfo.currency
        val data = response.briteLorData
        val summary = data.saleSummary
        with(holder.binding) {
            dummyChildTabAppBarView.isVisible = true
            viewTrendBarchart.currency = currency
            viewTrendBarchart.isVisible = true
            with(chartSection) {
                groupContent.isVisible = true
                bindSale(saleSummaryA, summary.grossSales, currency, SaleType.GROSS_SALE)
                bindSale(saleSummaryB, summary.netSales, currency, SaleType.NET_SALE)
                bindSale(saleSummaryC, summary.refunds, currency, SaleType.REFUND)
                bindSale(saleSummaryD, summary.void, currency, SaleType.VOID)

                val tip = summary.abaPayTip
                // Hidden when the response has no tip; its click listener is set only when there
                // is one.
                tipSummary.isVisible = tip != null
                if (tip != null) {
                    tipSummary.bindSales(tip, currency)
                    val showFullTip = SaleClickAction(callbacks, currency)
                    tipSummary.setOnClickListener(ClickDispatcher(1, tipSummary, View.OnClickListener { showFullTip(it, tip) }))
                }
                // Merchants without tipping are offered to turn it on.
                tipSummary.binding.txtEnableTipping.isVisible = !tippingEnabled
                // A tap on it goes to onRetry.
                tipSummary.binding.txtEnableTipping.setOnClickListener { callbacks.onRetry() }

                // Shown only when the owner allows cashback and the response has cashback data.
                val cashbackShown = showCashback && data.bankCashback != null
                txtLabelAbaCashback.isVisible = cashbackShown
                cashbackView.isVisible = cashbackShown
                cashbackView.setTotalTransListener(callbacks)
                // Values are set only when present; when they are absent, the view keeps what it
                // had but is hidden by the lines above.
                data.bankCashback?.let { cashbackView.setCashback(it, currency) }
                cashbackView.setJoinNowClickListener { callbacks.onJoinNowClicked() }
                cashbackView.setInfoListener { callbacks.onSaleSummaryInfoClicked(SaleType.CASHBACK) }

                listSummaryA.hideLoading()
                // Each outlet becomes a row with an empty second field.
                val outlets = data.topRankingOutlets.map {
                    PercentageItem(it.outletName, "", it.percentage, it.percentageFormat)
                }
                // An empty list clears the rows; otherwise the rows are set and isShowMoreOutlets
                // is passed along.
                if (outlets.isEmpty()) {
                    listSummaryB.clearItems()
                } else {
                    listSummaryB.setItems(ArrayList(outlets), response.saleInfo.isShowMoreOutlets)
                }
                // onDateSelected receives this page's month start, timeInMillis.
                listSummaryB.setOnSeeMoreClickListener { callbacks.onDateSelected(item.timeInMillis) }
            }
        }
    }

    private fun bindSale(view: DashboardSaleSummaryView, sales: Sales, currency: String, type: SaleType) {
        // A null formatted amount shows as empty text.
        view.updateTotalSales(sales.totalAmount, sales.totalAmountFormat.orEmpty(), currency, "")
        view.updatePercentage(sales.percentage, sales.percentageFormatted)
        view.updateTransactionCount(sales.totalTransaction)
        // Each tile gets its own click action bound to the page's currency.
        val showFullAmount = SaleClickAction(callbacks, currency)
        view.setOnAmountClickListener { showFullAmount(it, sales) }
        view.setOnInfoClickListener { callbacks.onSaleSummaryInfoClicked(type) }
    }
}
