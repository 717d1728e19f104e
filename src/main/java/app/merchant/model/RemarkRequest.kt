/*
 * Request body that toggles payment remarks for a business profile, carrying the flag as a string
 * under enable_payment_remark plus PIN, request time and hash; here hash has no default.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class RemarkRequest(
        @SerializedName("business_profile_id")
        val businessProfileId: String,
        @SerializedName("enable_payment_remark")
        val remarkStatus: String,
        @SerializedName("current_pin")
        val currentPin: String,
        @SerializedName("request_time")
        val timestamp: String?,
        @SerializedName("hash")
        var hash: String?
)
