/*
 * Gson request body for a corporate merchant: name, phone, optional email, request time and a
 * hash. The hash is a var, so it can be filled in after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class CorporateMerchantInfo(
    @SerializedName("full_name")
    private val fullName: String,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("request_time")
    val requestTime:String?
){
    override fun toString(): String {
        return "CorporateMerchantInfo(name=$fullName, phone=$phone, email=$email, hash=$hash, timestamp=$requestTime)"
    }
}
