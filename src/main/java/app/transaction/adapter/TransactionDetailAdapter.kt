/*
 * Lays out a transaction's details as a flat list of key/value pairs that mixes plain detail rows,
 * marker pairs for section headers, and transaction summaries. For a summary, getItemViewType
 * picks the view type from its transactionType; for any other row it checks which marker pair the
 * row is. createItemViewHolder then turns that type into a holder. Only TransactionViewHolder rows
 * are bound per position, and they get the refund listener. Read-more rows get the message
 * listener and the current filter label when they are created.
 */
package app.transaction.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.merchant.model.Transaction
import app.merchant.model.TransactionType
import app.messages.MessageDialogListener
import app.transactions.adapter.CashbackViewHolder
import app.transactions.adapter.PurchaseViewHolder
import app.transactions.adapter.ReadMoreViewHolder
import app.transactions.adapter.RefundHistoryViewHolder
import app.transactions.adapter.RefundViewHolder
import app.transactions.adapter.TipViewHolder
import app.transactions.adapter.TransactionViewHolder
import app.ui.binding.SectionHeaderBinding
import app.ui.binding.TextPairBinding
import app.ui.binding.TipItemBinding
import app.ui.binding.TwoTextBinding4
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui.listener.EmptyViewHolder
import com.daltabex.payway.R
import listeners.ItemClickListener
import java.util.ArrayList

class TransactionDetailAdapter(
    list: MutableList<Pair<String, Any?>>,
    messageListener: MessageDialogListener,
    clickDispatcher: ItemClickListener<Transaction.TransactionSummary>
) : BaseListAdapter<Pair<String, Any?>, RecyclerView.ViewHolder>(list) {
    /**
     * Given to every read-more row at creation as its onReadMoreClick handler.
     */
    private val detailListener: ItemClickListener<Pair<String, Any>> = messageListener
    /**
     * Passed to TransactionViewHolder.bind on each bind.
     */
    private val refundListener: ItemClickListener<Transaction.TransactionSummary> = clickDispatcher

    /**
     * Read only when a read-more holder is created, so a change affects holders created
     * afterwards, not ones being recycled; null becomes an empty label.
     */
    var currentFilter: String? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            CASHBACK_HEADER_VIEW_TYPE -> {
                val binding = SectionHeaderBinding.inflate(inflater, parent)
                return EmptyViewHolder(binding, R.string.cashback)
            }
            CASHBACK_DETAIL_VIEW_TYPE -> {
                val binding = TipItemBinding.inflate(inflater, parent)
                return CashbackViewHolder(binding)
            }
            TIP_HEADER_VIEW_TYPE -> {
                val binding = SectionHeaderBinding.inflate(inflater, parent)
                return EmptyViewHolder(binding, R.string.label_tip)
            }
            TIP_DETAIL_VIEW_TYPE -> {
                val binding = TipItemBinding.inflate(inflater, parent)
                return TipViewHolder(binding)
            }
            REFUND_HEADER_VIEW_TYPE -> {
                val binding = SectionHeaderBinding.inflate(inflater, parent)
                return EmptyViewHolder(binding, R.string.refund_history)
            }
            REFUND_TRANSACTION_VIEW_TYPE -> {
                val view = inflater.inflate(
                    R.layout.view_list_item_refund_transaction,
                    parent,
                    false
                )

                // The refund row inflates its layout without attaching it and then binds it,
                // unlike the other types, which use a binding's inflate.
                val binding = TwoTextBinding4.bind(view)
                return RefundViewHolder(binding)
            }
            REFUND_HISTORY_VIEW_TYPE -> {
                val binding = SectionHeaderBinding.inflate(inflater, parent)
                return RefundHistoryViewHolder(binding)
            }
            PURCHASE_HEADER_VIEW_TYPE -> {
                val binding = SectionHeaderBinding.inflate(inflater, parent)
                return EmptyViewHolder(binding, R.string.label_payment)
            }
            PURCHASE_DETAIL_VIEW_TYPE -> {
                val binding = TipItemBinding.inflate(inflater, parent)
                return PurchaseViewHolder(binding)
            }
            else -> {
                val view = inflater.inflate(R.layout.view_list_item_transaction_detail, parent, false)
                val binding = TextPairBinding.bind(view)
                return ReadMoreViewHolder(
                    binding = binding,
                    expectedLabel = currentFilter.orEmpty(),
                    onReadMoreClick = detailListener
                )
            }
        }
    }

    /**
     * Ids equal positions, so inserting or removing a row changes the id of every row after it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        // Only rows whose second value is a TransactionSummary get a type from it; a summary with
        // an unlisted type and every other row fall through to the marker checks.
        val summaryType = (items[position].second as? Transaction.TransactionSummary)?.transactionType

        return when (summaryType) {
            TransactionType.CASHBACK.value -> {
                CASHBACK_DETAIL_VIEW_TYPE
            }
            TransactionType.TIP.value -> {
                TIP_DETAIL_VIEW_TYPE
            }
            TransactionType.REFUND.value -> {
                REFUND_TRANSACTION_VIEW_TYPE
            }
            TransactionType.PURCHASE.value, TransactionType.PURCHASE_WITH_REFUND_HISTORY.value -> {
                PURCHASE_DETAIL_VIEW_TYPE
            }
            else -> when (position) {
                // Markers match by Pair equality with a null second value, and indexOf finds only
                // the first match, so a repeated marker is a header once and a detail row after
                // that. Each check scans the whole list. For example, for [("Amount", "10"),
                // ("tip_header", null), (key, TIP summary)] the types are 3, 4 and 5.
                items.indexOf(Pair("cashback_header", null)) -> CASHBACK_HEADER_VIEW_TYPE
                items.indexOf(Pair("tip_header", null)) -> TIP_HEADER_VIEW_TYPE
                items.indexOf(Pair("refund_transaction_header", null)) -> REFUND_HEADER_VIEW_TYPE
                items.indexOf(Pair("purchase_header", null)) -> PURCHASE_HEADER_VIEW_TYPE
                items.indexOf(Pair("dash_line", null)) -> REFUND_HISTORY_VIEW_TYPE
                else -> DETAIL_VIEW_TYPE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every created holder must be a BaseViewHolder, or this cast throws.
        val holder = holder as BaseViewHolder

        // Only TransactionViewHolder rows receive per-position data here; all other holders are
        // left as they were created.
        when (holder) {
            is TransactionViewHolder -> {
                @Suppress("UNCHECKED_CAST")
                holder.bind(items[position] as Pair<String, Any>, refundListener)
            }
            else -> {
                // Do nothing.
            }
        }
    }
}

/**
 * Each type id must stay distinct, because getItemViewType produces them and createItemViewHolder
 * switches on them. Any id not matched there, DETAIL_VIEW_TYPE included, gets a read-more row.
 */
private const val REFUND_HEADER_VIEW_TYPE = 1
private const val REFUND_TRANSACTION_VIEW_TYPE = 2
private const val DETAIL_VIEW_TYPE = 3
private const val TIP_HEADER_VIEW_TYPE = 4
private const val TIP_DETAIL_VIEW_TYPE = 5
private const val PURCHASE_HEADER_VIEW_TYPE = 6
private const val PURCHASE_DETAIL_VIEW_TYPE = 7
private const val CASHBACK_HEADER_VIEW_TYPE = 8
private const val CASHBACK_DETAIL_VIEW_TYPE = 9
private const val REFUND_HISTORY_VIEW_TYPE = 10
