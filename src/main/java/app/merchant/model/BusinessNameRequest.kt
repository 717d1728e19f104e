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
    @SerializedName("business_type_id")
    val businessTypeId: String,
    @SerializedName("current_pin")
    val currentPin: String,
    @SerializedName("use_acc_name_as_business_name")
    val useAccNameAsBusinessName: String,
    @SerializedName("request_time")
    val timestamp: String?,
    @SerializedName("hash")
    var hash: String? = null
)
