/*
 * Gson-parsed OTP response: account holder, optional business token, status, expiry, and the
 * masked phone number the code was sent to.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class OtpCodeAddBusinessResponse(
    @SerializedName(value = "account_holder")
    val accountHolder: String,
    @SerializedName(value = "business_token")
    val token: String?,
    @SerializedName(value = "status")
    val status: ErrorStatus,
    @SerializedName(value = "expired_in")
    val expiredIn: String,
    @SerializedName(value = "otp_send_to_phone")
    val maskedPhoneNumber: String
)
