/*
 * Wraps a business profile, read from the JSON key "merchant", together with the error status.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class BusinessProfileValteLioResponse(
    @SerializedName("merchant") var businessProfile: BusinessProfilePayload,
    @SerializedName("status") var status: ErrorStatus,
)
