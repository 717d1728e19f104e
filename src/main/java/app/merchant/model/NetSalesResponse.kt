/*
 * Response that Gson fills with a single net-sales summary under "items", plus a status object.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class NetSalesResponse(

    @SerializedName("items")
    var netSales: NetSales,

    @SerializedName("status")
    var status: ErrorStatus,
) {

    /**
     * Several JSON keys map to differently named properties: "title" to outletName,
     * "merchant_logo" to businessLogo and "net_sale" to totalSales.
     */
    data class NetSales(

        @SerializedName("id")
        var id: String,

        @SerializedName("merchant_logo")
        var businessLogo: String,

        @SerializedName("type")
        var type: String,

        @SerializedName("title")
        var outletName: String,

        @SerializedName("period")
        var period: String,

        @SerializedName("net_sale")
        var totalSales: Double,

        @SerializedName("total_transaction")
        var totalTransaction: Long,

        @SerializedName("currency")
        var currency: String,
    )
}
