package app.merchant.model

import ki.b_2

/**
 * Hash has no default here, so every caller must pass it, even null.
 */
data class RemoveTelegramGroupRequest(
        @b_2("outlet_id") val outletId: String,
        @b_2("current_pin") val currentPin: String,
        @b_2("request_time") val timestamp: String?,
        @b_2("hash") var hash: String?,
)
