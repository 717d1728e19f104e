package app.merchant.model

import ki.b_2

data class TokenResponse(
    @b_2("status")
    val status: Status,
    @b_2("token")
    val token: String?,
    @b_2("expired_in")
    val expiredIn: String,
    @b_2("user_type")
    val userType: String?,
    @b_2("otp_send_to_phone")
    val maskedPhoneNumber: String?
) {
    /**
     * Exact, case-sensitive match; a null or any other userType gives false.
     */
    val isUser: Boolean
        get() = userType == "user"
}
