/*
 * Lists the UI states the confirm-password view model posts: progress on or off, an error dialog,
 * server field errors, submit readiness and success.
 */
package pinsetup

sealed class ConfirmPasswordState {
    object ProgressShown : ConfirmPasswordState()
    object ProgressHidden : ConfirmPasswordState()
    data class Error(val message: String, val errorCode: String?) : ConfirmPasswordState()
    data class ServerValidation(val formFields: Map<Int, String>) : ConfirmPasswordState()
    data class IsReadySubmit(val isNotEmpty: Boolean) : ConfirmPasswordState()
    object Success : ConfirmPasswordState()
}
