package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * @property outletId id of the outlet
 * @property pin current PIN
 * @property timestamp time of request
 */

data class DeleteOutletRequest(

    internal @SerializedName("outlet_id")

    val outletId: String,

    @SerializedName("_method")
    private val method: String = "DELETE",

    @SerializedName("current_pin")
    var pin: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null

)
