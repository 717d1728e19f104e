/*
 * Gson model for a payment-link reply holding the link, a QR string and an ErrorStatus.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class PaymentLinkResponse(
    @SerializedName("payment_link")
    var paymentLink: String,
    @SerializedName("qr_string")
    var qrString: String,
    @SerializedName("status")
    var status: ErrorStatus
)
