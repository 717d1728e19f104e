package app.onboarding

import app.merchant.model.ForUserInformation
import app.merchant.model.ProfileResponse

/**
 * Outcomes of the OTP verify and resend calls, consumed by LoginResultHandler.
 */
sealed class OtpResult {
    object Unavailable : OtpResult()
    object TimeoutResult : OtpResult()
    data class Success(
        val forUserInfo: ForUserInformation?,
    ) : OtpResult()
    /**
     * Kept as a raw string. BaseOtpFragment.parseDuration converts it.
     */
    data class ResendOtpSuccess(
        val expiredInterval: String,
    ) : OtpResult()
    data class SuccessAndRequiredBusinessProfile(
        val userProfile: ProfileResponse,
    ) : OtpResult()
    data class Error(
        val message: String,
        val errorCode: String?,
    ) : OtpResult()
    /**
     * Same fields as Error, but shown through showMessageAndNavigate rather than showMessage.
     */
    data class ExceededMaxOtpAttempted(
        val message: String,
        val errorCode: String?,
    ) : OtpResult()


}
