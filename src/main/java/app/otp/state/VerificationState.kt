/*
 * States of OTP verification and resend: errors with an optional code, verify or resend in
 * progress, and verify success with cashier and existing-credential flags that default to false.
 * The other two states are resend limit exceeded and resend success, which carries the expiry
 * interval as a String.
 */
package app.otp.state

sealed class VerificationState {
    data class Error(val message: String, val errorCode: String?) : VerificationState()
    data class VerifyOtpSuccess(val isCashier: Boolean = false, val isExistedCredential: Boolean = false) : VerificationState()
    object VerifyOtpInProgress: VerificationState()
    object ResendOtpInProgress: VerificationState()
    data class MaxResendOtpExceeded(val message: String, val errorCode: String?): VerificationState()
    data class ResendOtpSuccess(val expiredInInterval: String): VerificationState()
}
