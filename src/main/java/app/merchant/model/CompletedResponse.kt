/*
 * Reads a status, an optional token and an expiry value from JSON; equality and hashing cover all
 * three.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class CompletedResponse(
    @SerializedName("status")
    val status: ErrorStatus,
    @SerializedName("token")
    val token: String?,
    @SerializedName("expired_in")
    val expiredIn: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletedResponse) return false

        if (status != other.status) return false
        if (token != other.token) return false
        return expiredIn == other.expiredIn
    }

    /**
     * Only token is null-guarded; when it is null the result is 961 times the status hash plus the
     * expiredIn hash.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + expiredIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompletedResponse(status=$status, token=$token, expiredIn=$expiredIn)"
    }
}
