/*
 * Gson response whose only field, status, has type Nothing? and so can only ever be null.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class SuccessResponse(
  @SerializedName("status") val status: Nothing? = null,
)
