package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * The json_property of a business approve/reject notification. verificationStatus holds a
 * VerificationStatus value.
 */
data class JsonPropertyPayload(
    @SerializedName("business_profile_id") val businessProfileId: String,
    @SerializedName("verification_status") val verificationStatus: Int,
)
