/*
 * Gson model for an error with an optional code and message.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class MiniAppError(
  @SerializedName("code") private var code: String?,
  @SerializedName("message") private var message: String?,
)
