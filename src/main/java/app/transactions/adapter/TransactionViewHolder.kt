/*
 * Common base for transaction rows: each subclass gets a label/value pair and the summary click
 * listener, and decides itself how to read the pair's value.
 */
package app.transactions.adapter

import androidx.viewbinding.ViewBinding
import app.merchant.model.Transaction
import app.ui.listener.BaseViewHolder
import listeners.ItemClickListener

abstract class TransactionViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {

    abstract fun bind(transaction: Pair<String, Any>,
                      itemClick: ItemClickListener<Transaction.TransactionSummary>)
}
