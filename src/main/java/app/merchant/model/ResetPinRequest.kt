/*
 * Gson body for a PIN reset, sending the new PIN twice with the current password. Hash starts null
 * and can be set later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ResetPinRequest(

    @SerializedName("pin")
    val pin: String,

    @SerializedName("confirm_pin")
    val confirmPin: String,

    @SerializedName("current_password")
    val password: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null

)
