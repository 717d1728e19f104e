/*
 * Shows a title/value pair in two text views. Only the row whose label matches expectedLabel is
 * clamped to two lines, with a read-more action that hands the whole pair to onReadMoreClick.
 */
package app.transactions.adapter

import android.view.View
import app.merchant.model.Transaction
import app.ui.binding.TextPairBinding
import app.ui2.ExpandTextAction
import app.ui2.applyMaxLines
import com.daltabex.payway.R
import listeners.ItemClickListener

class ReadMoreViewHolder(
        val binding: TextPairBinding,
        val expectedLabel: String,
        val onReadMoreClick: ItemClickListener<Pair<String, Any>>
) : TransactionViewHolder(binding) {

    override fun bind(
            transaction: Pair<String, Any>,
            itemClick: ItemClickListener<Transaction.TransactionSummary>
    ) {
        binding.titleText.text = transaction.first
        val value = transaction.second.toString()
        val label = transaction.first
        // The match is exact and case-sensitive, so "Note" does not match "note".
        val isExpected = label.equals(expectedLabel)
        binding.subtitleText.apply {
            if (isExpected) {
                text = value
                // INVISIBLE keeps the view's space in the layout, unlike GONE, while applyMaxLines
                // handles the text.
                visibility = View.INVISIBLE
                // The limit of 2 goes both here and to ExpandTextAction, along with the full
                // value; tapping the action forwards the original pair, not just the value.
                applyMaxLines(
                    2,
                    this,
                    ExpandTextAction(
                        2,
                        R.string.action_read_more,
                        R.color.colorPrimary,
                        this,
                        value
                    ) {
                        onReadMoreClick.onClick(transaction)
                    }
                )
            } else {
                // Other labels get the full value, with no line limit set here.
                text = value
            }
        }
    }

}
