package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Most totals are nullable strings. The refund count, cashback count and total user outlet are
 * Ints that start at 0 instead of null.
 */
class TransactionSummaryResponse : PaginatedResponse<Transaction>() {

    @SerializedName("total_abapay_tip")
    var totalAbapayTip: String? = null

    @SerializedName("total_abapay_tip_transaction")
    var totalAbapayTipTransaction: String? = null

    @SerializedName("total_cancel")
    var totalCancel: String? = null

    @SerializedName("total_cancel_transaction")
    var totalCancelTransaction: String? = null

    @SerializedName("total_payment_received")
    var totalPaymentReceived: String? = null

    @SerializedName("total_purchase")
    var totalPurchase: String? = null

    @SerializedName("total_purchase_transaction")
    var totalPurchaseTransaction: String? = null

    @SerializedName("total_refund")
    var totalRefund: String? = null

    @SerializedName("total_refund_transaction")
    var totalRefundTransaction: Int = 0

    @SerializedName("total_cashback")
    var totalCashback: String? = null

    @SerializedName("total_cashback_transaction")
    var totalCashbackTransaction: Int = 0

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("total_user_outlet")
    var totalUserOutlet: Int = 0

    /** This page's transactions; empty when the page carried none. */
    val transactions: List<Transaction> get() = items.orEmpty()

    /** The page this response holds. */
    val page: Int get() = currentPage

    /**
     * The user's outlet count, which the list reports to its host (1 means there is no outlet to
     * pick); the empty state carries the same figure.
     */
    val position: Int get() = totalUserOutlet

    /** How many transactions the whole period has. */
    val totalTransaction: Int get() = total
}
