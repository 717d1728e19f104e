/*
 * Binds a tip summary: the formatted date, an amount prefixed with "+", and a row click that
 * forwards the record. Unlike the cashback and purchase holders, it sets no text color on the
 * amount.
 */
package app.transactions.adapter

import android.text.TextUtils
import app.merchant.model.Transaction
import app.ui.binding.TipItemBinding
import listeners.ItemClickListener

data class TipViewHolder(val binding: TipItemBinding) : TransactionViewHolder(binding) {

    override fun bind(
        transaction: Pair<String, Any>,
        itemClick: ItemClickListener<Transaction.TransactionSummary>
    ) {
        when (val record = transaction.second) {
            is Transaction.TransactionSummary -> {
                binding.dateText.text = record.operationCreateDateFormat
                val type = TransactionType.TIP
                // An amount of "3.00" displays as "+3.00".
                binding.amountText.text = TextUtils.concat(type.prefix, record.transactionAmount)
                itemView.setOnClickListener(TransactionClickListener(itemClick, record))
            }
        }
    }

    companion object {

        const val viewType: Int = 0
    }
}
