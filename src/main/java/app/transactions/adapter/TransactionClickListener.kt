/*
 * Holds one row's transaction summary, fixed at construction, so every tap reports that record
 * whichever view was clicked.
 */
package app.transactions.adapter

import android.view.View
import app.merchant.model.Transaction
import listeners.ItemClickListener

/**
 * A row's click listener: a tap hands the row's transaction to itemClick.
 */
class TransactionClickListener(
    private val itemClick: ItemClickListener<Transaction.TransactionSummary>,
    private val record: Transaction.TransactionSummary
) : View.OnClickListener {
    override fun onClick(view: View) {
        itemClick.onClick(record)
    }
}
