/*
 * Gson-serialized check-out request with service id, currency, amount and request time.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * The hash field is a mutable var that defaults to null, so it can be set after construction.
 */
data class CheckOutValteLioRequest(
    @SerializedName("mini_service_id")
    val valteLioId: String,
    @SerializedName("ccy")
    val currency: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("request_time")
    val timestamp: String?,
    @SerializedName("hash")
    var hash: String? = null
)
