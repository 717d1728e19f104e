package app.merchant.model

import ki.b_2

/**
 * Float amounts are approximate beyond about seven significant digits; the *Formatted strings
 * carry display text separately.
 */
data class SaleTrendInfo(
    @b_2("created_at")
    val businessCreatedDate: Long,
    @b_2("current_date")
    val currentCreatedDate: Long,
    @b_2("currency")
    val currency: String,
    @b_2("total_amount")
    val totalAmount: Float,
    @b_2("total_transaction")
    val totalTransaction: Int,
    @b_2("gross_sale_min")
    val minGrossSale: Float,
    @b_2("gross_sale_max")
    val maxGrossSale: Float,
    @b_2("total_transaction_format")
    val totalTransactionFormatted: String,
    @b_2("total_amount_format")
    val totalAmountFormatted: String,
    @b_2("show_more_outlets")
    val isShowMoreOutlets: Boolean
)
