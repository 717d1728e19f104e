/*
 * Binds a cashback summary to a tip-style row: it shows the formatted date and the amount prefixed
 * with "-" and colored from TransactionType.CASHBACK, and a row click hands the record to the
 * listener.
 */
package app.transactions.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.merchant.model.Transaction
import app.ui.binding.TipItemBinding
import listeners.ItemClickListener

data class CashbackViewHolder(val binding: TipItemBinding) : TransactionViewHolder(binding) {

    override fun bind(
        transaction: Pair<String, Any>,
        itemClick: ItemClickListener<Transaction.TransactionSummary>
    ) {
        // Only the pair's second element is read; non-summary values leave the row's views
        // unchanged.
        when (val record = transaction.second) {
            is Transaction.TransactionSummary -> {
                binding.dateText.text = record.operationCreateDateFormat
                val type = TransactionType.CASHBACK
                binding.amountText.also {
                    it.setTextColor(ContextCompat.getColor(getContext(), type.textColor))
                    // For an amount of "4.20" the text becomes "-4.20".
                    it.text = TextUtils.concat(type.prefix, record.transactionAmount)
                }
                itemView.setOnClickListener(TransactionClickListener(itemClick, record))
            }
        }
    }
}
