/*
 * Gson request body naming a cashier by user_id, with a mutable hash and a request time.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class CashierDetailRequest(
    @SerializedName("user_id")
    val cashierId: String,

    @SerializedName("hash")
    var hash: String?,

    @SerializedName("request_time")
    val timestamp: String?
)
