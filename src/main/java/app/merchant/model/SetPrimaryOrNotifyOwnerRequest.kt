/*
 * Gson request body that updates an outlet's default flag or owner notification, sent with the
 * current PIN, request time and hash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * defaultOutlet and notifyOwner are nullable strings; method defaults to "PUT" and hash to null,
 * so callers may omit both.
 */
data class SetPrimaryOrNotifyOwnerRequest(
    @SerializedName("outlet_id")
    private val outletId:String,
    @SerializedName("default_outlet")
    private val defaultOutlet: String?,
    @SerializedName("notify_owner")
    private val notifyOwner: String?,
    @SerializedName("_method")
    private val method: String = "PUT",
    @SerializedName("current_pin")
    private val currentPin:String,
    @SerializedName("request_time")
    private val requestTime:String?,
    @SerializedName("hash")
    var hash: String? = null) {
    override fun toString(): String {
        return "SetPrimaryOrNotifyOwnerRequest(outletId=$outletId, defaultOutlet=$defaultOutlet," +
                " notifyOwner=$notifyOwner, method=$method, pin=$currentPin, timestamp=$requestTime, hash=$hash)"
    }
}
