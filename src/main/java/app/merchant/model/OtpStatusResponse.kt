/*
 * Gson response for an OTP status check: error status, validity period, token, remaining attempts
 * and the phone the OTP was sent to.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class OtpStatusResponse {
    @SerializedName("status")
    private var status: ErrorStatus? = null
    @SerializedName("verification_user_valid_in")
    var verificationUserValidIn: String? = null
    @SerializedName("token")
    var token: String? = null
    /**
     * Stays 0 when the JSON has no available_attempt key.
     */
    @SerializedName("available_attempt")
    private var availableAttempt = 0
    @SerializedName("otp_send_to_phone")
    private var otpSendToPhone: String? = null
}
