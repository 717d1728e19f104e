/*
 * Shows two summary panels, sales bound as leftItem and transactions as rightItem, each with a
 * header that toggles a collapsible detail area. Each panel's chkArrowDown checkbox holds its open
 * state. Header clicks read it to choose between expanding and collapsing, and the expand and
 * collapse methods set it together with the arrow rotation and height animation. Expanding either
 * panel first collapses the other, so these methods never leave both open. Both panels start
 * collapsed, and the sales panel's info icon forwards clicks to onNetSalesInfoClick, which is
 * dropped on detach.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DualPanelBinding
import app.ui.binding.TransactionSummaryBinding
import com.daltabex.payway.R
import app.ui2.collapseHeight
import app.ui2.expandHeight
import app.ui2.fadeIn
import app.ui2.resetRotation
import app.ui2.rotateUpsideDown
import views.ViewFinder

class TransactionHistoryInfoSummaryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Invoked by the sales panel's info icon; while null, that click does nothing.
     */
    var onNetSalesInfoClick: (() -> Unit)? = null

    /**
     * Built before the init block, which reads it immediately.
     */
    val binding = getViewBinding()

    /**
     * Collapse state, both info are collapse
     */
    init {
        // Both panels are collapsed before the listeners exist, so the checkboxes start unchecked
        // and the first header click opens a panel.
        setViewTransactionInfoExpanded(false)
        setViewSaleInfoExpanded(false)

        with(binding) {
            leftItem.topInfoContainer.setOnClickListener {
                // The checkbox decides the direction: unchecked means collapsed, so a click
                // expands, and checked means a click collapses.
                setViewSaleInfoExpanded(!leftItem.chkArrowDown.isChecked)
            }
            rightItem.topInfoContainer.setOnClickListener {
                setViewTransactionInfoExpanded(!rightItem.chkArrowDown.isChecked)
            }
        }

        val leftItem = binding.leftItem
        leftItem.imgInfo.fadeIn(false, 3)
        leftItem.imgInfo.setOnClickListener {
            onNetSalesInfoClick?.invoke()
        }
    }

    /**
     * Binds each panel's included layout with TransactionSummaryBinding: viewSaleInfo becomes
     * leftItem and viewTransactionInfo becomes rightItem. Unlike the other lookups, missingId for
     * viewTransactionInfo is set only after that lookup fails, which still reports the right id.
     */
    private fun getViewBinding(): DualPanelBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_transaction_history_info_summary, this, false)
        addView(view)
        // Id reported when the next required child view is missing
        var missingId = R.id.viewSaleInfo
        val viewSaleInfo = ViewFinder.findChildViewById<View>(view, R.id.viewSaleInfo)
        if (viewSaleInfo != null) {
            val leftItem = TransactionSummaryBinding.bind(viewSaleInfo)
            val viewTransactionInfo = ViewFinder.findChildViewById<View>(view, R.id.viewTransactionInfo)
            if (viewTransactionInfo != null) {
                val rightItem = TransactionSummaryBinding.bind(viewTransactionInfo)
                return DualPanelBinding(view as ConstraintLayout, leftItem, rightItem)
            }
            missingId = R.id.viewTransactionInfo
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Expand or collapse transaction info
     * @param isExpanded expand or collapse
     */
    private fun setViewTransactionInfoExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            collapseSaleInfo()
            with(binding.rightItem) {
                chkArrowDown.isChecked = true
                chkArrowDown.rotateUpsideDown()
                bottomInfoContainer.expandHeight()
            }
        } else {
            collapseTransactionInfo()
        }
    }

    /**
     * Expand or collapse sale info
     * @param isExpanded expand or collapse
     */
    fun setViewSaleInfoExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            collapseTransactionInfo()
            with(binding.leftItem) {
                chkArrowDown.isChecked = true
                chkArrowDown.rotateUpsideDown()
                bottomInfoContainer.expandHeight()
            }
        } else {
            collapseSaleInfo()
        }
    }


    /**
     * Collapse sale info
     */
    fun collapseSaleInfo() {
        with(binding.leftItem) {
            chkArrowDown.isChecked = false
            chkArrowDown.resetRotation()
            bottomInfoContainer.collapseHeight()
        }
    }

    /**
     * Collapse transaction info
     */
    fun collapseTransactionInfo() {
        with(binding.rightItem) {
            chkArrowDown.isChecked = false
            chkArrowDown.resetRotation()
            bottomInfoContainer.collapseHeight()
        }
    }

    /**
     * The callback is cleared when the view leaves the window, so after reattaching, a caller must
     * set it again to receive clicks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onNetSalesInfoClick = null
    }

    fun setOnNetSalesInfoClickListener(listener: () -> Unit) {
        onNetSalesInfoClick = listener
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** Opens the transaction info panel when it is closed and closes it when it is open. */
        @JvmStatic
        fun toggleTransactionInfoClick(view: TransactionHistoryInfoSummaryView, binding: DualPanelBinding) {
            // Reads the open state from the binding argument rather than from view.binding, so
            // toggling tracks this view only when that binding is its own.
            view.setViewTransactionInfoExpanded(!binding.rightItem.chkArrowDown.isChecked)
        }

        // The riel sign "\u17db" is drawn slightly larger than other prefixes
        @JvmStatic
        fun buildSpannedText(prefix: String, displayText: String?): SpannableStringBuilder =
            SpannableStringBuilder(prefix).apply {
                // Only the prefix gets the size span, covering indices 0 until prefix.length. An
                // empty prefix would make a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span, which
                // SpannableStringBuilder rejects with an exception.
                setSpan(
                    RelativeSizeSpan(if (prefix == "\u17db") 1.2f else 1f),
                    0,
                    prefix.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Appended after the span, so displayText keeps normal size; null adds nothing.
                // For example, prefix "$" with "10.00" gives "$10.00" at scale 1.
                append(displayText ?: "")
            }
    }
}
