/*
 * Request body that sends a business token under "business_token" with a request time and a hash
 * that starts as null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ResendOtpAddBusinessRequest(

    @SerializedName("business_token")
    val token: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null,
    )
