/*
 * Gson response holding one mini app's details, its expiry as a string, a status and an optional
 * token.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class MiniAppDetailResponse(
  @SerializedName("service") var service: MiniApp,
  @SerializedName("expired_in") var expiredIn: String,
  @SerializedName("status") var status: ErrorStatus,
  @SerializedName("token") var token: String?,
)
