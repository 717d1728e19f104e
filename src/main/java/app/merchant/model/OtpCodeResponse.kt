/*
 * Holds the reply to an OTP submission: account holder, token, status, expiry and an
 * existing-credential value, filled from JSON by Gson. accountHolder and status are private with
 * no getters, so callers read only token, expiredIn and existingCredential. equals and hashCode
 * read the three lateinit fields, so they throw if any of them is missing from the JSON.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class OtpCodeResponse {
    @SerializedName("account_holder")
    private lateinit var accountHolder: String

    @SerializedName("token")
    val token: String? = null

    @SerializedName("status")
    private lateinit var status: ErrorStatus

    @SerializedName("expired_in")
    val expiredIn: String? = null

    /**
     * Readable from outside, but only Gson assigns it since the setter is private.
     */
    @SerializedName("existing_credential")
    lateinit var existingCredential: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is OtpCodeResponse) return false

        if (accountHolder != other.accountHolder)
            return false

        if (token != other.token)
            return false

        if (status != other.status)
            return false

        if (expiredIn != other.expiredIn)
            return false

        if (existingCredential != other.existingCredential)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountHolder.hashCode()

        result = 31 * result + (token?.hashCode() ?: 0)

        result = 31 * result + status.hashCode()

        result = 31 * result + (expiredIn?.hashCode() ?: 0)

        result = 31 * result + existingCredential.hashCode()

        return result
    }

    /**
     * Prints existingCredential under the label existedCredential.
     */
    override fun toString(): String {
        return "OtpCodeResponse(accountHolder=$accountHolder, token=$token, " +
                "status=$status, expiredIn=$expiredIn, existedCredential=$existingCredential)"
    }
}
