/*
 * Gson request body sending a transaction id as "id", a request time and a hash that defaults to
 * null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ValteLioDetailsRequest (
    @SerializedName("id")
    val tranId: String,
    @SerializedName("request_time")
    val timestamp:String?,

    @SerializedName("hash")
    var hash: String? = null
        )
