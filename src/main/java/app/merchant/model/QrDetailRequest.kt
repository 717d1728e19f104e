/*
 * Request body for an outlet's QR detail. static_val is always the constant widget-qr-detail, and
 * hash starts null and can be set later.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class QrDetailRequest(outletId: String, requestTime: String) {

    @SerializedName("outlet_id")
    val outletId: String = outletId

    @SerializedName("static_val")
    val staticVal: String = "widget-qr-detail"

    @SerializedName("request_time")
    val requestTime: String = requestTime

    @SerializedName("hash")
    var hash: String? = null
}
