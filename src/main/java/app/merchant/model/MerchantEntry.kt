package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * One item of the business list; merchant holds the business profile.
 */
data class MerchantEntry(
    @SerializedName("merchant")
    val merchant: BusinessProfileResponse,
)
