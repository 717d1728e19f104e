/*
 * Request body that sets an outlet's disable status and carries the current PIN. The _method field
 * defaults to PUT, and hash starts null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class OutletStatusRequest(
        @SerializedName("outlet_id") val outletId: String,
        @SerializedName("disable_status") val status: String,
        @SerializedName("current_pin") val pin: String,
        @SerializedName("_method") val method: String = "PUT",
        @SerializedName("request_time") val timestamp: String?,
        @SerializedName("hash") var hash: String? = null,
)
