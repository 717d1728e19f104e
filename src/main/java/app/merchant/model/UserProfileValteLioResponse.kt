/*
 * Gson response that wraps a UserProfilePayload under user_profile together with the request
 * status.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class UserProfileValteLioResponse(
    @SerializedName("user_profile") var userProfile: UserProfilePayload,
    @SerializedName("status") var status: ErrorStatus,
)
