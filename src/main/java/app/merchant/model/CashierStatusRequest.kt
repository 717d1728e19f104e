/*
 * Gson body for changing a cashier's active status, sent as PUT through the _method field; hash is
 * the only var, so it can be set after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class CashierStatusRequest(
    @SerializedName("user_id")
    val cashierId: String,

    @SerializedName("active_status")
    val status: Int,

    @SerializedName("_method")
    val method: String = "PUT",

    @SerializedName("current_pin")
    val pin: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null,
)
