package app.flow

/**
 * A flow screen is in exactly one of these states. Result and
 * RequestValbeTroWithInviteCodeSuccess carry the same masked phone and expiry fields.
 */
sealed class FlowState {
    data class OnDataIsValid(val isNotEmpty: Boolean) : FlowState()
    data class ServerValidation(val formFields: Map<Int, String>) : FlowState()
    data class RequestValbeTroWithInviteCodeSuccess(val maskedPhoneNumber: String, val expiredIn: Long) : FlowState()
    data class Result(val maskedPhoneNumber: String, val expiredIn: Long) : FlowState()
    object Pending : FlowState()
    object Idle : FlowState()
    data class MaxResendOtpExceeded(val message: String, val errorCode: String?) : FlowState()
    data class Error(val message: String, val errorCode: String?) : FlowState()
    object Initial : FlowState()
}
