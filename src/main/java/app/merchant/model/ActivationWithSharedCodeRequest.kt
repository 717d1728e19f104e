/*
 * Carries a shared activation code and phone number to the server as JSON under snake_case keys,
 * with a hash filled in after construction; equality, hashing and the log text all cover the same
 * four fields, hash included.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class ActivationWithSharedCodeRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("request_time")
    val requestTime: String?
) {
    /**
     * The constructor leaves this null and it is assigned later, so a request compares and hashes
     * differently before and after hash is set.
     */
    @SerializedName("hash")
    var hash: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivationWithSharedCodeRequest) return false

        if (code != other.code) return false
        if (phone != other.phone) return false
        if (requestTime != other.requestTime) return false
        return hash == other.hash
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActivationWithSharedCodeRequest(code=$code, phone=$phone, timestamp=$requestTime, hash=$hash)"
    }
}
