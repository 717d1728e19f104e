/*
 * Gson model for a photo upload reply, holding an ErrorStatus and the photo string.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class UploadPhotoResponse(
    @SerializedName("status")
    var status: ErrorStatus,
    @SerializedName("photo")
    var photo: String
)
