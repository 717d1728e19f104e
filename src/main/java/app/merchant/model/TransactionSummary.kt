/*
 * Summary of one transaction filled by Gson: status, label mappings, the transaction as a raw map,
 * the purchase payment, and lists of related refund, tip and cashback transactions. Every field is
 * nullable and stays null when its key is missing.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class TransactionSummary {
    @SerializedName("status")
    var status: ErrorStatus? = null

    /**
     * Each list entry is its own string-to-string map.
     */
    @SerializedName("transaction_label_mapping")
    var transactionLabelMapping: List<Map<String, String>>? = null

    /**
     * Gson fills this untyped map with strings, doubles, booleans, lists or nested maps as the
     * JSON holds.
     */
    @SerializedName("transaction")
    var transaction: Map<String, Any?>? = null

    @SerializedName("refund_transactions")
    var refundTransactions: List<Transaction>? = null

    @SerializedName("abapay_tip_transactions")
    var abapayTipTransactions: List<Transaction>? = null

    @SerializedName("purchase")
    var purchase: TransactionPayment? = null

    @SerializedName("abapay_cashback_transactions")
    var abapayCashbackTransactions: List<Transaction>? = null
}
