/*
 * Gson model for a delivery QR request reply, carrying a deep link, two store strings, the
 * transaction id, a token, an expiry and an ErrorStatus.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class RequestAbaQrByDeliveryResponse(
    @SerializedName("abapay_deeplink")
    var abaPayDeepLink: String,
    @SerializedName("app_store")
    var appStore: String,
    @SerializedName("play_store")
    var playStore: String,
    @SerializedName("tran_id")
    var tranId: String,
    @SerializedName("status")
    var status: ErrorStatus,
    @SerializedName("token")
    var token: String?,
    @SerializedName("expired_in")
    var expiredIn: String
) {
    var detail: RequestAbaQrByDelivery? = null
}
