package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Last step of the forgot username/password flow: the token from the OTP check, the new
 * username and password, and the current PIN.
 */
data class ResetPasswordRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("confirm_password")
    val confirmPassword: String,
    @SerializedName("request_time")
    val timestamp: String?,
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("current_pin")
    val pin: String? = null
)
