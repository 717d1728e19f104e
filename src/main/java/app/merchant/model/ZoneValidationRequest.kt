/*
 * Sends a delivery location string for a zone check as JSON, together with a request time and a
 * hash that is set after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class ZoneValidationRequest(
    @SerializedName("delivery_lat_long")
    val deliveryLatLong: String,
    @SerializedName("request_time")
    val requestTime: String?
) {
    /**
     * This starts null and is set later; equals and hashCode include it, so a request's hash
     * changes once hash is assigned, and it should be assigned before the request is used as a map
     * key.
     */
    @SerializedName("hash")
    var hash: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZoneValidationRequest) return false

        if (deliveryLatLong != other.deliveryLatLong) return false
        if (requestTime != other.requestTime) return false
        return hash == other.hash
    }

    override fun hashCode(): Int {
        var result = deliveryLatLong.hashCode()
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZoneValidationRequest(deliveryLatLong=$deliveryLatLong, timestamp=$requestTime, hash=$hash)"
    }
}
