/*
 * Sends a QR string for offline payment, with a fixed _static_value default, a mutable hash, the
 * request time and an optional t_id.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class VelteMexPaymentRequest(
    @SerializedName("qr_string")
    val qrString: String,
    @SerializedName("_static_value")
    val staticValue: String = "Offline_QR_Payment",
    @SerializedName("hash")
    var hash: String?,
    @SerializedName("request_time")
    val timestamp: String?,
    @SerializedName("t_id")
    val tId: String? = null
)
