/*
 * Carries an OTP code and a request time, with a hash added afterwards through setHash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class OtpRequest(
    @SerializedName("otp") val otp: String?,
    @SerializedName("request_time") val requestTime: String?

) {
    @SerializedName("hash")
     private var hash: String? = null

    fun setHash(hash: String?) {
        this.hash = hash
    }
}
