/*
 * Gson maps the JSON keys sharing and promo onto two description strings.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class InviteFriendConfig(
    @SerializedName("sharing")
    val inviteCodeDescription: String,

    @SerializedName("promo")
    val referralLinkDescription: String
)
