/*
 * Gson-serialised request body asking for branch locations, whose hash starts null and is assigned
 * later through its var.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class BranchLocatorsRequest(
    @SerializedName("static_value")
    val staticValue: String,

    @SerializedName("get_provinces")
    val isGetProvinces: Int,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String?
) {
    /**
     * Fills the fixed fields with "map-location" and a get_provinces flag of 1, leaving only the
     * request time to the caller.
     */
    constructor(timestamp: String?) : this("map-location", 1, timestamp, null)
}
