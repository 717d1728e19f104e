/*
 * Sends a business profile id with a request time and a hash as JSON; here hash is a constructor
 * parameter, but it is still a var that can be replaced later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class BusinessSettingRequest(
    @SerializedName("business_profile_id")
    val businessProfileId: String,
    @SerializedName("request_time")
    val requestTime: String?,
    @SerializedName("hash")
    var hash: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessSettingRequest) return false

        if (businessProfileId != other.businessProfileId) return false
        if (requestTime != other.requestTime) return false
        return hash == other.hash
    }

    /**
     * A null requestTime or hash adds 0, so with an id hash of h and both of them null the result
     * is 961h.
     */
    override fun hashCode(): Int {
        var result = businessProfileId.hashCode()
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BusinessSettingRequest(businessProfileId=$businessProfileId, timestamp=$requestTime, hash=$hash)"
    }
}
