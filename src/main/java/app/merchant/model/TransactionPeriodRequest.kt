package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Sets the user's default transaction period (the user's default_trnx_period).
 */
data class TransactionPeriodRequest(
    @SerializedName("default_trnx_period")
    val period: String,
    @SerializedName("request_time")
    val timestamp: String?,
    @SerializedName("hash")
    var hash: String? = null
)
