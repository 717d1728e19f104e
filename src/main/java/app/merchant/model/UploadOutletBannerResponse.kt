/*
 * Gson model for a banner upload reply, holding an ErrorStatus and the banner string.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class UploadOutletBannerResponse(
    @SerializedName("status")
    var status: ErrorStatus,
    @SerializedName("banner")
    var banner: String
)
