/*
 * Open holder of transaction count and amount totals plus their formatted text. Gson writes the
 * fields by reflection even though the setters are private, and unset numbers read as 0.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

open class TransactionTotals {
    @SerializedName("total_transaction")
    var totalTransaction: Long = 0
        private set
    @SerializedName("total_amount")
    var totalAmount: Double = 0.0
        private set
    @SerializedName("total_transaction_format")
    var totalTransactionFormat: String? = null
        private set
    @SerializedName("total_amount_format")
    var totalAmountFormat: String? = null
        private set
}
