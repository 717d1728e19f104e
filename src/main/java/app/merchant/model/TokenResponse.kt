/*
 * Gson-parsed token response with status, optional token, expiry, user type and masked OTP phone.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class TokenResponse(
    @SerializedName("status")
    val status: ErrorStatus,
    @SerializedName("token")
    val token: String?,
    @SerializedName("expired_in")
    val expiredIn: String,
    @SerializedName("user_type")
    val userType: String?,
    @SerializedName("otp_send_to_phone")
    val maskedPhoneNumber: String?
) {
    /**
     * True only for the exact, case-sensitive string "user"; null or "User" give false.
     */
    val isUser: Boolean
        get() = userType == "user"
}
