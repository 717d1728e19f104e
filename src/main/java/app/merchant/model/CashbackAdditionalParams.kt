/*
 * Holds a business profile id and sub type, read from JSON by their Gson field names.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class CashbackAdditionalParams(
        @SerializedName("business_profile_id")
        var businessProfileId: String,

        @SerializedName("sub_type")
        var subType: String


)
