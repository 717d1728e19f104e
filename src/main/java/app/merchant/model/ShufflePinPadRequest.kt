/*
 * Request body that asks to shuffle the PIN pad of the given keyboard type, sent with the current
 * PIN. The hash defaults to null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ShufflePinPadRequest(
        @SerializedName("keyboard_type") val keyboardType: String,
        @SerializedName("current_pin") val pin: String,
        @SerializedName("request_time") val timestamp: String?,
        @SerializedName("hash") var hash: String? = null,
)
