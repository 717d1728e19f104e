/*
 * Gson body asking for a business profile's outlets. Status defaults to "1", and hash starts null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class UserOutletsRequest(
    @SerializedName("business_profile_id")
    val businessId: String,

    @SerializedName("status")
    val status: String = "1",

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null
)
