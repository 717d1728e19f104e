/*
 * Request body that removes an outlet's Telegram group. It carries the current PIN, the request
 * time and a hash supplied by the caller.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class RemoveTelegramGroupRequest(
        @SerializedName("outlet_id") val outletId: String,
        @SerializedName("current_pin") val currentPin: String,
        @SerializedName("request_time") val timestamp: String?,
        @SerializedName("hash") var hash: String?,
)
