/*
 * Request body that sends an OTP with a business token and request time; hash is a mutable var,
 * null by default and set later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class VerifyAddBusinessRequest(
    @SerializedName(value = "otp")
    val otp: String,
    @SerializedName(value = "business_token")
    val token: String,
    @SerializedName(value = "request_time")
    val timestamp: String?,
    @SerializedName(value = "hash")
    var hash: String? = null
)
