/*
 * Builds the JSON body for a business profile list request: the request time, a fixed string under
 * _staticVal, and a hash supplied later through setHash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class BusinessProfilesRequest(
    @SerializedName("request_time")
    private val requestTime: String?
) {

    /**
     * Every instance holds the same value, so equals and hashCode in effect turn on requestTime
     * and hash.
     */
    @SerializedName("_staticVal")
    private val staticVal: String = "biz-list"

    @SerializedName("hash")
    private var hash: String? = null

    /**
     * The hash stays null until this is called.
     */
    fun setHash(hash: String?) {
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is BusinessProfilesRequest)
            return false

        if (staticVal != other.staticVal)
            return false

        if (requestTime != other.requestTime)
            return false

        if (hash != other.hash)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = staticVal.hashCode()

        result = 31 * result + (requestTime?.hashCode() ?: 0)

        result = 31 * result + (hash?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "BusinessProfilesRequest(staticVal=$staticVal, timestamp=$requestTime, hash=$hash)"
    }
}
