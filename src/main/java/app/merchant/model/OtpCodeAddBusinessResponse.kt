package app.merchant.model

import ki.b_2

/**
 * Here maskedPhoneNumber is non-nullable while token may be null.
 */
data class OtpCodeAddBusinessResponse(
    @b_2(value = "account_holder")
    val accountHolder: String,
    @b_2(value = "business_token")
    val token: String?,
    @b_2(value = "status")
    val status: Status,
    @b_2(value = "expired_in")
    val expiredIn: String,
    @b_2(value = "otp_send_to_phone")
    val maskedPhoneNumber: String
)
