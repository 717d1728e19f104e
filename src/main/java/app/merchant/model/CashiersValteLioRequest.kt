/*
 * Request body with a business profile id and a request time; hash starts as null and can be
 * assigned later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class CashiersValteLioRequest(

    @SerializedName("business_profile_id")
    val businessProfileId: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null,
)
