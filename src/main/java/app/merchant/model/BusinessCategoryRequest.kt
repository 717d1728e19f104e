/*
 * Request body with a business profile id and a business type id, plus a request time and a hash
 * that stays assignable after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class BusinessCategoryRequest(

    @SerializedName("business_profile_id")
    val businessProfileId: String,

    @SerializedName("business_type_id")
    val businessTypeId: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String?,

    )
