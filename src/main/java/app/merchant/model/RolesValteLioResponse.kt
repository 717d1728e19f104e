/*
 * Gson response that carries a status and the list of role names returned for the user.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class RolesValteLioResponse(
    @SerializedName("roles") var roles: List<String>,
    @SerializedName("status") var status: ErrorStatus,
)
