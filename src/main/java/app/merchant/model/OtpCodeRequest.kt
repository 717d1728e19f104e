/*
 * Builds the JSON body that submits an OTP code with its request time, plus a hash that stays null
 * until setHash is called. equals, hashCode and toString include the code, the time and the hash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class OtpCodeRequest(
    @SerializedName("otp")
    val otpCode: String,
    @SerializedName("request_time")
    val timestamp: String?
) {

    @SerializedName("hash")
    private var hash: String? = null

    /**
     * Overwrites the previous value; null clears it, and the change alters equals and hashCode.
     */
    fun setHash(hash: String?) {
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is OtpCodeRequest)
            return false

        if (otpCode != other.otpCode)
            return false

        if (timestamp != other.timestamp)
            return false

        if (hash != other.hash)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = otpCode.hashCode()

        result = 31 * result + (timestamp?.hashCode() ?: 0)

        result = 31 * result + (hash?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "OtpCodeRequest(otpCode=$otpCode, timestamp=$timestamp, hash=$hash)"
    }
}
