/*
 * Turns a TransactionSummary into a TransactionDetail for display and can serve as an RxJava
 * Function in map operators. apply turns the raw transaction into a typed Transaction with Gson,
 * gets ordered rows from SummaryBuilder.buildSummary, and picks an optional refund-remark label.
 * The rows mix label/value pairs with marker keys whose null values stand for headers and a
 * divider.
 */
package app.mapper

import app.merchant.model.Transaction
import app.merchant.model.TransactionDetail
import app.merchant.model.TransactionSummary
import com.google.gson.Gson
import io.reactivex.functions.Function

class PaymentSummaryMapper(
    private val gson: Gson
) : Function<TransactionSummary, TransactionDetail> {

    override fun apply(data: TransactionSummary): TransactionDetail {
        // Round-trips the raw transaction map through JSON to get a typed object
        val transaction = gson.fromJson(gson.toJsonTree(data.transaction), Transaction::class.java)
        val transactionSummary = SummaryBuilder.buildSummary(data)
        // Uses the first label mapping that contains refund_remark; if the list is null or no
        // mapping has that key, the label is null.
        val refundRemarkLabel = data.transactionLabelMapping
            ?.firstOrNull { it.containsKey(REFUND_REMARK) }
            ?.get(REFUND_REMARK)

        return TransactionDetail(
            transaction = transaction,
            transactionMap = transactionSummary,
            refundRemarkLabel = refundRemarkLabel
        )
    }

    class SummaryBuilder : Function<TransactionSummary, Map<String, Any?>> {

        override fun apply(o: TransactionSummary): MutableMap<String, Any?> {
            return buildSummary(o)
        }

        companion object {
            /**
             * Builds the ordered label/value rows; header and divider keys map to null.
             */
            @JvmStatic
            fun buildSummary(response: TransactionSummary): LinkedHashMap<String, Any?> {
                // A LinkedHashMap keeps insertion order, so the rows come out as labels, divider,
                // cashbacks, tips, refunds, then purchase.
                val summary = LinkedHashMap<String, Any?>()
                // Each mapping maps a transaction field key to a display label. A missing field,
                // or a null transaction, becomes the string "null" because toString runs on the
                // null result. A label that appears again overwrites the earlier value but keeps
                // its first position.
                response.transactionLabelMapping?.forEach { labels ->
                    labels.forEach { (key, label) ->
                        summary[label] = response.transaction?.get(key).toString()
                    }
                }
                // The divider marker is always added, even when there are no label rows.
                summary[KEY_DASH_LINE] = null

                val cashbacks = response.abapayCashbackTransactions
                // A section header is added only when the list has items. Items are keyed by id,
                // so two items with the same id collapse into one row.
                if (!cashbacks.isNullOrEmpty()) {
                    summary[KEY_CASHBACK_HEADER] = null
                    cashbacks.forEach { summary[it.id] = it.toTransactionSummary() }
                }

                val tips = response.abapayTipTransactions
                if (!tips.isNullOrEmpty()) {
                    summary[KEY_TIP_HEADER] = null
                    tips.forEach { summary[it.id] = it.toTransactionSummary() }
                }

                val refundTransactions = response.refundTransactions
                if (!refundTransactions.isNullOrEmpty()) {
                    summary[KEY_REFUND_HEADER] = null
                    refundTransactions.forEach { summary[it.id] = it.toTransactionSummary() }
                }

                val purchase = response.purchase
                if (purchase != null) {
                    summary[KEY_PURCHASE_HEADER] = null
                    summary[purchase.id] = purchase.toSummary()
                }
                return summary
            }
        }
    }

    /**
     * REFUND_REMARK is a field key looked up in the label mappings; the KEY_ constants are row
     * markers stored with null values.
     */
    private companion object {
        const val REFUND_REMARK = "refund_remark"

        const val KEY_DASH_LINE = "dash_line"
        const val KEY_CASHBACK_HEADER = "cashback_header"
        const val KEY_TIP_HEADER = "tip_header"
        const val KEY_PURCHASE_HEADER = "purchase_header"
        const val KEY_REFUND_HEADER = "refund_transaction_header"
    }
}
