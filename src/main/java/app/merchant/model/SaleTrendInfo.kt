/*
 * Gson-parsed sales summary holding creation and current timestamps as Long values, a currency,
 * and the total amount and transaction count both as raw numbers and as server-formatted strings.
 * It also holds the minimum and maximum gross sale and a flag for showing more outlets.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class SaleTrendInfo(
    @SerializedName("created_at")
    val businessCreatedDate: Long,
    @SerializedName("current_date")
    val currentCreatedDate: Long,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("total_amount")
    val totalAmount: Float,
    @SerializedName("total_transaction")
    val totalTransaction: Int,
    @SerializedName("gross_sale_min")
    val minGrossSale: Float,
    @SerializedName("gross_sale_max")
    val maxGrossSale: Float,
    @SerializedName("total_transaction_format")
    val totalTransactionFormatted: String,
    @SerializedName("total_amount_format")
    val totalAmountFormatted: String,
    @SerializedName("show_more_outlets")
    val isShowMoreOutlets: Boolean
)
