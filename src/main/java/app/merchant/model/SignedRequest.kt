/*
 * Open base for request bodies that send a request time, a mutable hash and an optional static
 * value.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

open class SignedRequest(
    @SerializedName("request_time")
    val requestTime: String,
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("static_val")
    private val staticVal: String? = null
)
