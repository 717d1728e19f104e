/*
 * Shows an order summary as key/value rows, with each Pair's first value in the title text and its
 * second in the value text. The divider line fades in on every row except the final one, where it
 * is hidden. Each row comes from view_item_order_summary, whose three child views are checked and
 * wrapped in ItemInfoBinding for OrderSummaryViewHolder. The adapter starts with an empty list.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemInfoBinding
import com.daltabex.payway.R
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import app.ui2.hideWithFade
import views.ViewFinder as ViewLookup

/**
 * order summary item
 */
class OrderSummaryAdapter : BaseListAdapter<Pair<*, *>, RecyclerView.ViewHolder>(arrayListOf()) {
    /**
     * missingId follows each lookup, so the error names the first view not found.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false leaves adding the row to the RecyclerView; the parent only supplies the
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_order_summary, parent, false)
        var missingId = R.id.txtOrderItemKey
        val tvTitle = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.txtOrderItemKey)
        if (tvTitle != null) {
            missingId = R.id.txtOrderItemValue
            val tvValue = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.txtOrderItemValue)
            if (tvValue != null) {
                missingId = R.id.vOrderItemLine
                val viewLine = ViewLookup.findChildViewById<View>(view, R.id.vOrderItemLine)
                if (viewLine != null) {
                    // The layout's root view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return OrderSummaryViewHolder(
                        ItemInfoBinding(view as ConstraintLayout, tvTitle, tvValue, viewLine)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as OrderSummaryViewHolder
        val pair = items[position]
        // This is decided at bind time, so a row bound as last keeps its hidden divider until it
        // is bound again.
        val isLastItem = isLastItem(position)
        with(itemHolder.binding) {
            // Both pair values must be CharSequence or null; any other type throws
            // ClassCastException here.
            titleText.text = pair.first as CharSequence?
            valueText.text = pair.second as CharSequence?
            if (isLastItem) divider.hideWithFade(false) else divider.fadeIn()
        }
    }

    /**
     * The binding is kept as a property, so onBindViewHolder reaches the title, value and divider
     * views without looking them up again.
     */
    class OrderSummaryViewHolder(val binding: ItemInfoBinding) : BaseViewHolder(binding)

    /**
     * Compares against the adapter's itemCount, e.g. with 4 rows only position 3 is last.
     */
    private fun isLastItem(position: Int) = (itemCount - 1) == position
}
