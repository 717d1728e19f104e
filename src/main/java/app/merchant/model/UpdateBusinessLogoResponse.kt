package app.merchant.model

import ki.b_2

/**
 * Carries only the merchant logo value returned after an update.
 */
data class UpdateBusinessLogoResponse(
    @b_2("merchant_logo") var merchantLogo: String
)
