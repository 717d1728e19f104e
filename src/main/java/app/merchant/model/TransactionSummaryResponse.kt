package app.merchant.model

import ki.b_2

/**
 * Most totals are nullable strings. The refund count, cashback count and total user outlet are
 * Ints that start at 0 instead of null.
 */
class TransactionSummaryResponse : PaginatedResponse<Transaction>() {

    @b_2("total_abapay_tip")
    var totalAbapayTip: String? = null

    @b_2("total_abapay_tip_transaction")
    var totalAbapayTipTransaction: String? = null

    @b_2("total_cancel")
    var totalCancel: String? = null

    @b_2("total_cancel_transaction")
    var totalCancelTransaction: String? = null

    @b_2("total_payment_received")
    var totalPaymentReceived: String? = null

    @b_2("total_purchase")
    var totalPurchase: String? = null

    @b_2("total_purchase_transaction")
    var totalPurchaseTransaction: String? = null

    @b_2("total_refund")
    var totalRefund: String? = null

    @b_2("total_refund_transaction")
    var totalRefundTransaction: Int = 0

    @b_2("total_cashback")
    var totalCashback: String? = null

    @b_2("total_cashback_transaction")
    var totalCashbackTransaction: Int = 0

    @b_2("currency")
    var currency: String? = null

    @b_2("total_user_outlet")
    var totalUserOutlet: Int = 0
}
