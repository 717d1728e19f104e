/*
 * Asks for one outlet's details by id, with a request time and a hash, as JSON; the constructor
 * takes hash first and outletId last, and equals, hashCode and toString follow that same order.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class OutletDetailRequest(
    @SerializedName("hash")
    var hash: String?,
    @SerializedName("request_time")
    val requestTime: String?,
    @SerializedName("outlet_id")
    val outletId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutletDetailRequest) return false

        if (hash != other.hash) return false
        if (requestTime != other.requestTime) return false
        return outletId == other.outletId
    }

    /**
     * A null hash starts the result at 0, so with both nullable fields null the value is just the
     * hash of the outlet id.
     */
    override fun hashCode(): Int {
        var result = hash?.hashCode() ?: 0
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + outletId.hashCode()
        return result
    }

    override fun toString(): String {
        return "OutletDetailRequest(hash=$hash, timestamp=$requestTime, id=$outletId)"
    }
}
