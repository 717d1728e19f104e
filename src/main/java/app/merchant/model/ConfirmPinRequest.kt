/*
 * Request body carrying the current PIN and request time. Hash and lock screen time start null and
 * can be set after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ConfirmPinRequest (
        @SerializedName("current_pin")
        val pin: String,
        @SerializedName("request_time")
        val timestamp: String?,
        @SerializedName("hash")
        var hash: String? = null,
        @SerializedName("lock_screen_time")
        var lockScreenTime:String?=null
)
