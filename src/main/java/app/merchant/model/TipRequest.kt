/*
 * Request body that sets the tip flag for a business profile, sent with the current PIN, a request
 * time and a hash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class TipRequest(
    @SerializedName("business_profile_id") val businessProfileId: String,
    @SerializedName("abapay_tip_enable") val tipStatus: String,
    @SerializedName("current_pin") val currentPin: String,
    @SerializedName("request_time") val timestamp: String?,
    @SerializedName("hash") var hash: String?
)
