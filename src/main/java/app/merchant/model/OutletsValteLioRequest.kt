package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for a business's outlets for a mini-service; hash is set after construction.
 */
data class OutletsValteLioRequest(
    @SerializedName("business_profile_id")
    val businessProfileId: String?,

    @SerializedName("request_time")
    val requestTime: String,

    @SerializedName("hash")
    var hash: String? = null,
)
