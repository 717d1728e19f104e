/*
 * Turns each transaction list state into UI changes on a TransactionFragment through its bindings,
 * adapters and saved scroll fields. A result hides errors and shows the list. It keeps a
 * placeholder app bar as tall as the summary view, fills the summary's amount and count columns,
 * and appends the page's transactions to date-headed sections. When a page continues the previous
 * page's last day, it resumes that section. Errors and lost connection take over the screen only
 * when the list has no data, otherwise they show a toast. Empty and loading states switch to the
 * empty view or shimmer, and the initialized state adds one search section once.
 */
package app.transaction2

import app.cashback.ui3.HeightSyncLayoutListener
import app.cashback.ui3.LayoutHeightSyncListener
import app.emptystate.EmptyStateType
import app.emptystate.ErrorType
import app.merchant.model.Transaction
import app.merchant.model.TransactionSummaryResponse as TransactionListResponse
import app.shimmer.showShimmer
import app.text.TextFormatUtils
import app.transaction.adapter.SectionedAdapter
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import app.ui3.ListState
import app.util.currencySymbol
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.TransactionHistoryInfoSummaryView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements the function type (ListState) -> Unit so it can be passed directly where a state
 * callback is expected; it keeps no state besides the fragment.
 */
class TransactionHistoryStateHandler(private val fragment: TransactionFragment) : (ListState) -> Unit {
    override fun invoke(state: ListState) {
        when (state) {
            is ListState.Result -> {
                val history = state.item as TransactionListResponse
                with(fragment) {
                    errorViewController.hide()
                    listAdapter.reset()
                    refreshHeader()
                    binding.content.recyclerView.fadeIn()
                    // Match the placeholder app bar height to the summary view, waiting for layout if it is not measured yet
                    val summaryBinding = binding
                    val viewInfoSummary = summaryBinding.viewInfoSummary
                    // A zero width or height means the summary view has not been laid out yet, so
                    // the global layout listener applies the height later.
                    if (viewInfoSummary.width != 0 && viewInfoSummary.height != 0) {
                        val height = viewInfoSummary.height
                        val dummyView = summaryBinding.dummyChildTabAppBarView
                        val layoutParams = dummyView.layoutParams
                        layoutParams.height = height
                        isHeaderHeightSynced = true
                        // Assigning the params back makes the view request a new layout; changing
                        // the height on the existing object alone would not.
                        dummyView.layoutParams = layoutParams
                    } else {
                        viewInfoSummary.viewTreeObserver.addOnGlobalLayoutListener(
                            HeightSyncLayoutListener(viewInfoSummary, summaryBinding, this)
                        )
                    }
                    val layoutBinding = binding
                    // Added on every result besides the one-time sync above, so later layout
                    // changes of the summary view also reach a listener holding this binding.
                    layoutBinding.viewInfoSummary.addOnLayoutChangeListener(LayoutHeightSyncListener(this, layoutBinding))
                    binding.dummyChildTabAppBarView.fadeIn()
                    consumeWidgetArgument()
                    // Skipped when the fragment has no view.
                    view?.findViewById<TransactionHistoryInfoSummaryView>(R.id.viewInfoSummary)?.apply {
                        val currency = history.currency.currencySymbol()
                        with(binding.leftItem) {
                            txtTotalLabel.text = context.getString(R.string.label_net_sales)
                            icon.setImageResource(R.drawable.ic_total_payment)
                            txtLabel1.setText(R.string.label_gross_sales)
                            txtLabel2.setText(R.string.label_refunds)
                            txtLabel3.setText(R.string.label_void)
                            txtLabel4.setText(R.string.label_tip)
                            txtLabelCashback.setText(R.string.label_aba_pay_cashback)

                            // The left column shows currency amounts, each built with the symbol
                            // of the response's currency.
                            txtTotalValue.text = TransactionHistoryInfoSummaryView.buildSpannedText(currency, history.totalPaymentReceived)
                            txtValue1.text = TransactionHistoryInfoSummaryView.buildSpannedText(currency, history.totalPurchase)
                            txtValue2.text = TransactionHistoryInfoSummaryView.buildSpannedText(currency, history.totalRefund)
                            txtValue3.text = TransactionHistoryInfoSummaryView.buildSpannedText(currency, history.totalCancel)
                            txtValue4.text = TransactionHistoryInfoSummaryView.buildSpannedText(currency, history.totalAbapayTip)
                            txtValueCashback.text = TransactionHistoryInfoSummaryView.buildSpannedText(currency, history.totalCashback)
                        }

                        with(binding.rightItem) {
                            txtTotalLabel.text = context.getString(R.string.desc_total_transaction)
                            icon.setImageResource(R.drawable.ic_total_transactions)
                            txtLabel1.setText(R.string.label_sales_transactions)
                            txtLabel2.setText(R.string.label_refund_transactions)
                            txtLabel3.setText(R.string.label_void_transactions)
                            txtLabel4.setText(R.string.label_tip_transactions)
                            txtLabelCashback.setText(R.string.label_aba_pay_cashback)

                            txtTotalValue.text = TextFormatUtils.formatInteger(history.totalTransaction.toString())
                            // A null purchase count shows "0"; the other counts are formatted as
                            // given.
                            txtValue1.text = history.totalPurchaseTransaction?.let { TextFormatUtils.formatInteger(it) } ?: "0"
                            txtValue2.text = TextFormatUtils.formatInteger(history.totalRefundTransaction.toString())
                            txtValue3.text = TextFormatUtils.formatInteger(history.totalCancelTransaction)
                            txtValue4.text = TextFormatUtils.formatInteger(history.totalAbapayTipTransaction)
                            txtValueCashback.text = TextFormatUtils.formatInteger(history.totalCashbackTransaction.toString())
                        }
                        // Tapping the net sales info opens the month-year picker at the first
                        // filter and the default tab, with minYears of 1.
                        setOnNetSalesInfoClickListener {
                            sheetController.showMonthYearPickerSheet(
                                TransactionHistoryFilter.entries.first(),
                                DEFAULT_TAB_INDEX,
                                minYears = 1
                            )
                        }
                    }
                    // Append the new page, grouping transactions into sections by their date
                    val adapter = transactionAdapter
                    val items = history.transactions
                    // Transactions go into the flat data list first; the sections built below
                    // group the same transactions by date for display.
                    adapter.data.addAll(items)
                    var fromPosition = adapter.data.size
                    val sections = adapter.sections
                    var section: SectionedAdapter.Section<Transaction>? =
                        if (adapter.lastHeader.isNotBlank()) sections[sections.size - 1] else null
                    val resumedSection = section
                    val firstNewIndex = sections.size
                    // firstNewIndex and fromPosition keep the section count and the resumed
                    // section's size from before this page, so the notifications below cover only
                    // what this page adds.
                    fromPosition = section?.items?.size ?: 0
                    for (transaction in items) {
                        // Timestamps are in seconds and are scaled to milliseconds for Date. The
                        // fixed US pattern is formatted in the device time zone, so sections group
                        // by local calendar day.
                        val header = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(transaction.timestamp * 1000))
                        if (header != adapter.lastHeader) {
                            adapter.lastHeader = header
                            // When the date changes, the section built so far is added unless it
                            // is already listed, as the resumed section is.
                            if (section != null && !sections.contains(section)) {
                                sections.add(section)
                            }
                            section = SectionedAdapter.Section()
                            section.header = adapter.lastHeader
                        }
                        section?.items?.add(transaction)
                    }
                    if (section != null && !sections.contains(section)) {
                        sections.add(section)
                    }
                    val sectionItems = resumedSection?.items
                    if (sectionItems != null && sectionItems.size > fromPosition) {
                        // Example: the previous page ended with 3 sections, the last holding 4
                        // items, and this page brings 2 items on that same day and 3 on the next.
                        // firstNewIndex is 3 and fromPosition is 4, and the resumed section grows
                        // to 6. Items 4 and 5 of section 2 are announced here, and the new section
                        // at index 3 is announced by the loop below.
                        adapter.notifySectionItemRangeInserted(firstNewIndex - 1, fromPosition, sectionItems.size - fromPosition)
                    }
                    for (index in firstNewIndex until sections.size) {
                        adapter.notifySectionInserted(index)
                    }
                    // The page number is kept in savedTopOffset; on page 1 or lower, the response
                    // position is saved and sent to the listener.
                    savedTopOffset = history.page
                    if (savedTopOffset <= 1) {
                        savedScrollPosition = history.position
                        listener?.onItemClick(history.position)
                    }
                }
            }
            is ListState.Error -> with(fragment) {
                // With no loaded data, the error fills the screen and the add button is hidden.
                // When data is already shown, the adapter is reset and only a toast appears.
                val result = state.e.error.errorCodeDisplay()
                if (listAdapter.data.isEmpty()) {
                    binding.addButton.hide()
                    errorViewController.show(ErrorType.UNKNOWN_ERROR, result)
                } else {
                    listAdapter.reset()
                    showFragmentToast(message = getString(R.string.something_went_wrong))
                }
            }
            is ListState.Empty -> with(fragment) {
                // Params of type Pair restore the saved scroll position and offset; each half must
                // be an Int or the cast throws. Other params leave the saved values as they were.
                val pair = state.params as? Pair<*, *>
                if (pair != null) {
                    val (lastScrollPosition, offset) = pair
                    savedScrollPosition = lastScrollPosition as Int
                    savedTopOffset = offset as Int
                }
                listAdapter.reset()
                binding.dummyChildTabAppBarView.hideWithFade()
                consumeWidgetArgument()
                errorViewController.show(EmptyStateType.NO_TRANSACTIONS, null)
                // Uses the values just restored or left by an earlier result, so the listener
                // fires only when savedTopOffset is 1 or less.
                if (savedTopOffset <= 1) {
                    listener?.onItemClick(savedScrollPosition)
                }
            }
            is ListState.NoConnection -> with(fragment) {
                if (listAdapter.data.isEmpty()) {
                    binding.addButton.hide()
                    errorViewController.show(ErrorType.NO_CONNECTION, null)
                } else {
                    listAdapter.reset()
                    showFragmentToast(message = getString(R.string.no_connection))
                }
            }
            is ListState.TransactionListLoading -> with(fragment) {
                // Hides the list, the error view and the add button, and shows the shimmer
                // placeholder in their place.
                listAdapter.reset()
                errorViewController.hide()
                binding.addButton.hide()
                binding.content.recyclerView.hideWithFade()
                binding.shimmerContainer.fadeIn()
                binding.shimmer.showShimmer()
            }
            is ListState.TransactionListInitialized -> {
                val data = fragment.transactionAdapter
                // The searchActive flag makes this run once, so repeated initialized states add no
                // further search sections. The empty section is kept as searchItem, appended last,
                // and that index is announced to the adapter.
                if (!data.searchActive) {
                    data.searchActive = true
                    data.bottomPadding = 1
                    val section = SectionedAdapter.Section<Transaction>()
                    data.searchItem = section
                    data.sections.add(section)
                    data.notifySectionInserted(data.sections.size - 1)
                }
            }
            else -> Unit
        }
    }
}
