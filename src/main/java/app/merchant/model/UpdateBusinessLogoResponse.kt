/*
 * Gson response carrying the merchant logo value returned by a logo update.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class UpdateBusinessLogoResponse(
    @SerializedName("merchant_logo") var merchantLogo: String
)
