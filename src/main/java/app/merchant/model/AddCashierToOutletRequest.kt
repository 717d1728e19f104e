/*
 * Asks the server to link a user to an outlet as cashier, sending the current PIN, a request time
 * and a later-set hash under snake_case JSON keys; equals and hashCode compare all five fields in
 * the same order.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class AddCashierToOutletRequest(
    @SerializedName("outlet_id")
    val outletId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("current_pin")
    val currentPin: String,
    @SerializedName("request_time")
    val requestTime: String?
) {
    /**
     * This is mutable and part of hashCode, so setting it after the request is placed in a HashSet
     * or used as a HashMap key leaves the request filed under its old hash.
     */
    @SerializedName("hash")
    var hash: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddCashierToOutletRequest) return false

        if (outletId != other.outletId) return false
        if (userId != other.userId) return false
        if (currentPin != other.currentPin) return false
        if (requestTime != other.requestTime) return false
        return hash == other.hash
    }

    override fun hashCode(): Int {
        var result = outletId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + currentPin.hashCode()
        result = 31 * result + (requestTime?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // In the log text requestTime appears under the label timestamp, not under its property
        // name.
        return "AddCashierToOutletRequest(outletId=$outletId, userId=$userId, pin=$currentPin, timestamp=$requestTime, hash=$hash)"
    }
}
