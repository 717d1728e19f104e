/*
 * Holds an activation reply that Gson fills from JSON into private fields, and exposes only a read
 * view of it: the registrable flag, the token as accessToken, the expiry as expiredTime and the
 * phone the OTP was sent to. Equality, hashing and toString cover all six fields.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class ActivationWithAccountResponse {
    @SerializedName("account_type")
    private var accountType: String? = null

    @SerializedName("status")
    private lateinit var status : ErrorStatus


    @SerializedName("token")
    private var token: String? = null

    @SerializedName("expired_in")
    private var expiredIn: String? = null


    /**
     * Gson builds this class through its no-argument constructor, so when the JSON has no
     * registrable key this initializer keeps it false.
     */
    @SerializedName("registrable")
    private var registrable = false
    val isRegistrable: Boolean
        get() = registrable

    /**
     * Get the merchant masked phone number
     * @return The merchant masked phone number
     */
    @SerializedName("otp_send_to_phone")
    lateinit var otpSendToPhone: String
        private set
    val expiredTime: String?
        get() = expiredIn
    val accessToken: String?
        get() = token
    /**
     * Reads the lateinit status and otpSendToPhone of both objects, so each must have been filled
     * before comparing or hashing, or Kotlin throws UninitializedPropertyAccessException; hashCode
     * has the same precondition.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivationWithAccountResponse) return false

        if (accountType != other.accountType) return false
        if (status != other.status) return false
        if (token != other.token) return false
        if (expiredIn != other.expiredIn) return false
        if (registrable != other.registrable) return false
        if (otpSendToPhone != other.otpSendToPhone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountType?.hashCode() ?: 0
        result = 31 * result + status.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (expiredIn?.hashCode() ?: 0)
        result = 31 * result + (if (registrable) 1 else 0)
        result = 31 * result + otpSendToPhone.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivationWithAccountResponse(" +
                "accountType=$accountType, " +
                "status=$status, " +
                "token=$token, " +
                "expiredIn=$expiredIn, " +
                "registrable=$registrable, " +
                "maskedPhoneNumber=$otpSendToPhone" +
                ")"
    }

}
