/*
 * Requests a primary outlet by id; the _method field defaults to PUT and hash may be set after
 * construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class PrimaryOutletRequest(
    @SerializedName("outlet_id")
    val outletId: String,
    @SerializedName("_method")
    val method: String = "PUT",
    @SerializedName("request_time")
    val timestamp: String?,
    @SerializedName("hash")
    var hash: String? = null
)
