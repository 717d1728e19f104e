/*
 * Gson request body for sending an OTP when adding a business, with app id, account, phone,
 * request time and a settable hash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class SendOtpAddBusinessRequest(
    @SerializedName("app_id")
    private val appId: String?,
    @SerializedName("aba_account")
    private val abaAccount: String,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("request_time")
    private val requestTime: String?,
    @SerializedName("hash")
    var hash: String?
) {
    /**
     * Lists every constructor field, including the private ones.
     */
    override fun toString(): String {
        return "SendOtpAddBusinessRequest(appId=$appId, abaAccount=$abaAccount, phone=$phone, timestamp=$requestTime, hash=$hash)"
    }
}
