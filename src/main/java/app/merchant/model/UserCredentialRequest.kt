/*
 * Request body carrying a username, password and PIN with their confirmations, plus an optional
 * referral code.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * confirmPassword and referralCode are nullable, but confirmPin is required; hash defaults to null
 * and can be assigned after construction.
 */
data class UserCredentialRequest(
    @SerializedName("username")
    val username: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("confirm_password")
    val confirmPassword: String?,

    @SerializedName("pin")
    val pin: String,

    @SerializedName("confirm_pin")
    val confirmPin: String,

    @SerializedName("referral_code")
    val referralCode: String?,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null,
    )
