package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Changes the name of one business profile.
 */
data class BusinessNameRequest(
    @SerializedName("business_profile_id")
    val businessProfileId: String,
    @SerializedName("business_name")
    val businessName: String,
    @SerializedName("request_time")
    val timestamp: String?,
    @SerializedName("hash")
    var hash: String? = null
)
