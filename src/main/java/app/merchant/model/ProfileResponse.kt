package app.merchant.model

import ki.b_2

/**
 * Property names differ from their annotated keys, such as "dv-key" for deviceId and "fui" for
 * forUserInfo, so renaming a property leaves its key unchanged.
 */
data class ProfileResponse(
    @b_2("available_attempt")
    val availableAttempt: String?,
    @b_2("verification_user_valid_in")
    val verifyIn: String?,
    @b_2("account")
    val account: MerchantProfileResponse?,
    @b_2("dv-key")
    val deviceId: String?,
    @b_2("status")
    val status: Status,
    @b_2("token")
    val token: String,
    @b_2("token_expired_in")
    val expiredIn: String,
    @b_2("user_session_expired_in")
    val screenLockTime: String?,
    @b_2("required_setup_biz_profile")
    val isRequireSetupBusinessProfile: Boolean,
    @b_2("business_categories")
    val businessCategories: ArrayList<BusinessCategory>?,
    @b_2("fui")
    val forUserInfo: ForUserInformation?,
    @b_2("request_qr")
    val requestQr: RequestQr?,
    @b_2(value = "account_type")
    val accountType: AccountType,
    @b_2(value = "otp_send_to_phone")
    val maskedPhoneNumber: String?
) {
    val isCorporate
        get() = accountType == AccountType.CORPORATE

    /**
     * A null or empty verifyIn both read as false, so callers need no separate null check.
     */
    val hasVerifyIn
        get() = verifyIn?.isNotEmpty() ?: false
}
