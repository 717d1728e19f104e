/*
 * Gson request body for updating an outlet's name, address, optional coordinates and city,
 * confirmed with the current PIN, a request time and a hash.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * method is private, defaults to "PUT" and is sent under the _method key; hash is a var, so it can
 * be set after the object is built.
 */
data class OutletRequest constructor(
    @SerializedName("_method")
    private val method: String = "PUT",
    @SerializedName("outlet_id")
    val outletId:String,
    @SerializedName("outlet_name")
    val outletName:String,
    @SerializedName("outlet_address")
    val outletAddress:String,
    @SerializedName("outlet_latitude")
    val outletLatitude:String?,
    @SerializedName("outlet_longitude")
    val outletLongitude:String?,
    @SerializedName("outlet_city")
    val outletCity:String?,
    @SerializedName("current_pin")
    val currentPin:String,
    @SerializedName("hash")
    var hash: String?,
    @SerializedName("request_time")
    val requestTime:String?
) {
    override fun toString(): String {
        return "OutletRequest(method=$method, id=$outletId, name=$outletName, address=$outletAddress, " +
                "latitude=$outletLatitude, longitude=$outletLongitude, city=$outletCity, pin=$currentPin, " +
                "hash=$hash, timestamp=$requestTime)"
    }
}
