/*
 * Gson model of a terms-and-conditions reply: an optional session token, an expiry string, an
 * error status and the terms body.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class TermConditionResponse(
    @SerializedName("token")
    var token: String?,
    @SerializedName("session_expired_in")
    var expiredIn: String,
    @SerializedName("status")
    var status: ErrorStatus,
    @SerializedName("body")
    var body: TermConditionBody
)
