/*
 * The closed set of states an OTP view model can publish: dismissed and loading as singletons,
 * plus data-carrying cases for errors, the resend limit, resent codes and verified results.
 */
package app.dialog.callbacks

import app.merchant.model.OtpCodeAddBusinessResponse
import app.merchant.model.VerifyAddBusinessResponse
import com.daltabex.payway.core.util.exception.WrappedException

sealed class OtpState {
    object OtpDismissedState : OtpState()
    object OtpLoadingState : OtpState()
    /**
     * Holds the server's status message and an optional display code.
     */
    data class MaxResendOtpExceeded(
        val message: String,
        val errorCode: String?
    ) : OtpState()

    data class Error(val e: WrappedException) : OtpState()
    data class OtpResent(val response: OtpCodeAddBusinessResponse) : OtpState()
    data class OtpVerified(val response: VerifyAddBusinessResponse) : OtpState()
}
