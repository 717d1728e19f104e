/*
 * Gson response whose only field is a QR string.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class TipResponse(
    @SerializedName("qrString") var qrString: String,
)
