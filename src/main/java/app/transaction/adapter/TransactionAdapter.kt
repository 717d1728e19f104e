/*
 * Renders transactions as rows under the search-header adapter, each showing order id, payer, an
 * icon and an amount that starts with a prefix from its display type and ends with a smaller
 * currency code. The parent builds the data holders, and this class widens each of them by the
 * space_12dp dimension on both sides. Transaction rows come from createContentViewHolder and
 * bindContentViewHolder. Taps go through an ActionClickListener that carries the listener,
 * transaction, holder and header count. The secondary constructor lets callers pass a plain
 * position lambda instead of a PositionCallback.
 */
package app.transaction.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.cashier.outlets.SearchHeaderAdapter
import app.merchant.model.Transaction
import app.transactions.adapter.FooterViewHolder as TransactionFooterViewHolder
import app.transactions.adapter.TransactionType as TransactionDisplayType
import app.ui.binding.TransactionItemBinding
import app.ui.listener.BaseViewHolder
import app.ui2.getDimenPixels
import app.ui2.getThemeColor
import app.ui3.CardIconResolver
import app.util.normalizeAmount
import app.util.trimTrailingZeros
import com.daltabex.payway.R
import listeners.PositionCallback
import payment.ui.ActionClickListener
import payment.ui.SimpleItemViewHolder
import java.util.ArrayList

class TransactionAdapter(
    list: ArrayList<Transaction>,
    listener: PositionCallback<Transaction>
) : SearchHeaderAdapter<Transaction>(list, null) {
    /**
     * The listener is told the position and transaction of a tapped row.
     */
    private val listener: PositionCallback<Transaction> = listener

    /** onItemClick gets the position of a tapped row. */
    constructor(list: ArrayList<Transaction>, onItemClick: (Int) -> Unit) : this(
        list,
        object : PositionCallback<Transaction> {
            // The transaction argument is dropped; only the tapped position reaches onItemClick.
            override fun accept2(position: Int, v: Transaction?) = onItemClick(position)
        }
    )

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.createDataViewHolder(parent, viewType)

        if (holder is SimpleItemViewHolder) {
            // Adds horizontal spacing on top of the row's existing margins
            val view = holder.itemView
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            val context = view.context
            // Adding to the current margin keeps whatever the layout already set. Because this
            // runs only at creation, a recycled holder never gains the extra space twice.
            params.leftMargin = context.getDimenPixels(R.dimen.space_12dp) + params.leftMargin
            params.rightMargin = context.getDimenPixels(R.dimen.space_12dp) + params.rightMargin
            // Reassigning the params makes the view request a new layout with the widened margins.
            view.layoutParams = params
        }

        return holder
    }

    override fun createContentViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val binding = TransactionItemBinding.inflate(inflater, parent)
        return TransactionFooterViewHolder(binding = binding)
    }

    override fun bindContentViewHolder(holder: BaseViewHolder, position: Int) {
        val holder = holder as TransactionFooterViewHolder
        val item = items[position]
        // Read as an Int at bind time, so a later change in header count reaches this row's click
        // listener only after the row is rebound.
        val payType = headerCount
        val callback = listener

        holder.binding.run {
            infoBinding.run {
                subtitleText.text = item.orderId

                titleText.text = item.payer

                // The icon depends on the operation type, the transaction operation type and the
                // payment method together.
                holder.binding.image.setImageResource(
                    CardIconResolver.resolveIconFor(
                        operationType = item.operationType,
                        transactionOperationType = item.transactionOperationType,
                        paymentMethodId = item.paymentMethod
                    )
                )
            }

            amountText.run {
                // One display type supplies both the prefix and the text color, so the two always
                // agree for a row.
                val transactionType = TransactionDisplayType
                    .fromTypeCode(item.transactionOperationType)

                val symbol = transactionType.prefix
                val currencyText = item.currency
                // Currency code is shown smaller after the amount
                val span = SpannableString(currencyText)
                span.setSpan(RelativeSizeSpan(0.72F), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val amount = item.transactionAmount.normalizeAmount().trimTrailingZeros(currencyText)
                // The result reads prefix, amount, a space, then the currency at 72% size, and
                // only the currency part carries the span. For example, with currency EUR the line
                // ends in a smaller EUR after the space.
                val content = TextUtils.concat("$symbol$amount ", span)
                text = content
                setTextColor(getThemeColor(transactionType.textColor))
            }

            root.setOnClickListener(
                ActionClickListener(
                    callback,
                    item,
                    holder,
                    payType
                )
            )
        }
    }
}
