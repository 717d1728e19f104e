/*
 * States of the ABA check flow for an observer to render: whether the form can be submitted, check
 * in progress, a plain error, and reaching the maximum of wrong attempts. Both error states carry
 * a message and an optional code. Server field messages are keyed by Int, and the rest are the
 * linked-account response, dismissal, retry and a generic success.
 */
package app.otp.state

import app.merchant.model.VerifyAddBusinessResponse

sealed class AbaState {

    data class ValidateEmptyFormFields(val isEnabled: Boolean): AbaState()

    object AbaCheckInProgress : AbaState()
    data class Error(val message: String, val errorCode: String?) :
        AbaState()

    data class ReachedMaxWrongAttempted(
        val message: String,
        val errorCode: String?
    ) : AbaState()

    data class ServerValidation(val formFields: Map<Int, String>): AbaState()

    data class AbaAccountLinked(val response: VerifyAddBusinessResponse): AbaState()

    object AbaDismissed: AbaState()
    object AbaRetry: AbaState()
    data class Success(val response: Any) : AbaState()
}
