/*
 * Builds the JSON body that verifies a linked bank account by token and request time, plus a hash
 * set afterwards through setHash. All three fields are private, so after construction only setHash
 * changes state, and equals, hashCode and toString expose the values.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class VerifyLinkedBankAccountRequest(
    @SerializedName("mc_token")
    private val mcToken: String,
    @SerializedName("request_time")
    private val requestTime: String?
) {

    @SerializedName("hash")
    private var hash: String? = null

    fun setHash(hash: String?) {
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is VerifyLinkedBankAccountRequest)
            return false

        if (mcToken != other.mcToken)
            return false

        if (requestTime != other.requestTime)
            return false

        if (hash != other.hash)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = mcToken.hashCode()

        result = 31 * result + (requestTime?.hashCode() ?: 0)

        result = 31 * result + (hash?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        // Prints mcToken as token and requestTime as timestamp.
        return "VerifyLinkedBankAccountRequest(token=$mcToken, timestamp=$requestTime, hash=$hash)"
    }
}
