/*
 * Gson response carrying one QR string under the qrString key.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class RemarkResponse(
    @SerializedName("qrString")
    private var qrString: String
)
