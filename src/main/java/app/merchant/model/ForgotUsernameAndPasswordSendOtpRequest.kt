/*
 * Gson body asking for a username and password recovery OTP by account and phone; hash is a var
 * starting null, so it can be set after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ForgotUsernameAndPasswordSendOtpRequest(
    @SerializedName("aba_account")
    val abaAccount: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("hash")
    var hash: String? = null,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("otp_send_to_phone")
    val maskedPhoneNumber: String = "",
)
