package app.merchant.model

import ki.b_2

/**
 * Only hash is mutable; it starts null and can be set later.
 */
data class VerifyAddBusinessRequest(
    @b_2(value = "otp")
    val otp: String,
    @b_2(value = "business_token")
    val token: String,
    @b_2(value = "request_time")
    val timestamp: String?,
    @b_2(value = "hash")
    var hash: String? = null
)
