/*
 * Binds a purchase-list row, taking its sign and color from the record's own type code rather than
 * from a fixed TransactionType. Values other than a summary leave the row untouched.
 */
package app.transactions.adapter

import app.merchant.model.Transaction
import app.ui.binding.TipItemBinding
import app.ui2.getThemeColor
import listeners.ItemClickListener

class PurchaseViewHolder(val binding: TipItemBinding) : TransactionViewHolder(binding) {

    override fun bind(transaction: Pair<String, Any>,
                      paymentItemClick: ItemClickListener<Transaction.TransactionSummary>) {
        when (val record = transaction.second) {
            is Transaction.TransactionSummary -> {
                binding.dateText.text = record.operationCreateDateFormat
                // A refund code gives a "-" prefix, while an unmatched code falls to
                // PURCHASE_WITH_REFUND_HISTORY and gives "+".
                val type = TransactionType.fromTypeCode(record.transactionType)
                binding.amountText.also {
                    // The color is resolved through getThemeColor on the text view itself, not
                    // through ContextCompat as in the cashback row.
                    it.setTextColor(it.getThemeColor(type.textColor))
                    // With prefix "+" and amount "12.50" the text is "+12.50".
                    it.text = StringBuilder(type.prefix).append(record.transactionAmount).toString()
                }
                itemView.setOnClickListener(TransactionClickListener(
                        paymentItemClick,
                        record
                ))
            }
        }
    }
}
