/*
 * QR-info request body for one outlet; hash defaults to null and can be assigned after
 * construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class GetAbaQrInfoRequest(
    @SerializedName("outlet_id") val outletId: String,
    @SerializedName("request_time") val timestamp: String?,
    @SerializedName("hash") var hash: String? = null,
)
