/*
 * Builds the JSON body that sends a bank account number, an optional phone and a request time,
 * plus a hash set afterwards through setHash. The hash starts null, so callers set it before the
 * object is serialized. equals, hashCode and toString include the hash along with the three
 * constructor fields.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class ActivationWithAccountRequest(
    @SerializedName("aba_account")
    private val bankAccount: String,
    @SerializedName("phone")
    private val phone: String?,
    @SerializedName("request_time")
    val requestTime: String?
) {

    @SerializedName("hash")
    private var hash: String? = null

    /**
     * Overwrites any earlier value; passing null clears it.
     */
    fun setHash(hash: String?) {
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is ActivationWithAccountRequest)
            return false

        if (bankAccount != other.bankAccount)
            return false

        if (phone != other.phone)
            return false

        if (requestTime != other.requestTime)
            return false

        if (hash != other.hash)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = bankAccount.hashCode()

        result = 31 * result + (phone?.hashCode() ?: 0)

        result = 31 * result + (requestTime?.hashCode() ?: 0)

        result = 31 * result + (hash?.hashCode() ?: 0)

        return result
    }

    /**
     * Labels requestTime as timestamp in the output text.
     */
    override fun toString(): String {
        return "ActivationWithAccountRequest(bankAccount=$bankAccount, phone=$phone, " +
                "timestamp=$requestTime, hash=$hash)"
    }

}
