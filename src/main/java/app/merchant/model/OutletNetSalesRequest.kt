/*
 * Request body asking for net sales by type, id and period, with request time; hash starts null
 * and can be set later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class OutletNetSalesRequest(
        @SerializedName("type") val type: Int,
        @SerializedName("id") val id: String,
        @SerializedName("period") val period: Int,
        @SerializedName("request_time")
        val timestamp: String?,
        @SerializedName("hash")
        var hash: String? = null
)
