package app.merchant.model

import ki.b_2

/**
 * hash is mutable and nullable, so it can be set after construction.
 */
data class TipRequest(
    @b_2("business_profile_id") val businessProfileId: String,
    @b_2("abapay_tip_enable") val tipStatus: String,
    @b_2("current_pin") val currentPin: String,
    @b_2("request_time") val timestamp: String?,
    @b_2("hash") var hash: String?
)
