/*
 * Binds a refund summary into a two-text row: the date goes to valueText, the amount prefixed with
 * "-" goes to titleText, and a row click passes the record on. Only summary records are bound.
 */
package app.transactions.adapter

import android.text.TextUtils
import app.merchant.model.Transaction
import app.ui.binding.TwoTextBinding4
import listeners.ItemClickListener

class RefundViewHolder(val binding: TwoTextBinding4) : TransactionViewHolder(binding) {

    override fun bind(transaction: Pair<String, Any>,
                      itemClick: ItemClickListener<Transaction.TransactionSummary>
    ) {
        when (val record = transaction.second) {
            is Transaction.TransactionSummary -> {
                binding.valueText.text = record.operationCreateDateFormat
                val type = TransactionType.REFUND
                // TextUtils.concat("-", "5.00") yields "-5.00".
                binding.titleText.text = TextUtils
                        .concat(type.prefix, record.transactionAmount)
                itemView.setOnClickListener(TransactionClickListener(itemClick, record))
            }
        }
    }

    companion object {

        const val viewType: Int = 0
    }
}
