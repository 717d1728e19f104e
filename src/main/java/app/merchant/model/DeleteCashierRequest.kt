package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * @property cashierId id of the cashier
 * @property pin current PIN
 * @property timestamp time of request
 */
data class DeleteCashierRequest(

    internal @SerializedName("user_id")

    val cashierId: String,

    @SerializedName("_method")
    private val method: String = "DELETE",

    @SerializedName("current_pin")
    val pin: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null

)
