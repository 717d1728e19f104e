/*
 * Gson-parsed profile and session response with a token and expiries, device key, account,
 * business categories, user info, QR request, account type and masked OTP phone. It also has two
 * derived flags that are recomputed on every read.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class ProfileResponse(
    @SerializedName("available_attempt")
    val availableAttempt: String?,
    @SerializedName("verification_user_valid_in")
    val verifyIn: String?,
    @SerializedName("account")
    val account: MerchantProfileResponse?,
    @SerializedName("dv-key")
    val deviceId: String?,
    @SerializedName("status")
    val status: ErrorStatus,
    @SerializedName("token")
    val token: String,
    @SerializedName("token_expired_in")
    val expiredIn: String,
    @SerializedName("user_session_expired_in")
    val screenLockTime: String?,
    @SerializedName("required_setup_biz_profile")
    val isRequireSetupBusinessProfile: Boolean,
    @SerializedName("business_categories")
    val businessCategories: ArrayList<BusinessCategory>?,
    @SerializedName("fui")
    val forUserInfo: ForUserInformation?,
    @SerializedName("request_qr")
    val requestQr: RequestQr?,
    @SerializedName(value = "account_type")
    val accountType: AccountType,
    @SerializedName(value = "otp_send_to_phone")
    val maskedPhoneNumber: String?
) {
    /**
     * True only when accountType is CORPORATE; any other AccountType value gives false.
     */
    val isCorporate
        get() = accountType == AccountType.CORPORATE

    /**
     * False when verifyIn is null or empty: null and "" give false, while "30" and even " " give
     * true.
     */
    val hasVerifyIn
        get() = verifyIn?.isNotEmpty() ?: false
}
