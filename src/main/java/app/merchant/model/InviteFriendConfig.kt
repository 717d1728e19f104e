package app.merchant.model

import ki.b_2

/**
 * Annotated with "sharing" and "promo" respectively; both descriptions are non-nullable.
 */
data class InviteFriendConfig(
    @b_2("sharing")
    val inviteCodeDescription: String,

    @b_2("promo")
    val referralLinkDescription: String
)
