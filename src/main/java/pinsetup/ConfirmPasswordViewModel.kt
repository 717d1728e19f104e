/*
 * Keeps the new credential and its confirmation as plain fields and publishes screen states
 * through LiveData. handleError turns a failed request's ErrorStatus into either a field
 * validation state or a general error state.
 */
package pinsetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.SessionApi
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.ErrorStatus

/**
 * Holds the new credential entered on the previous screen (a password, or a username) and its
 * confirmation, which are sent together with the current password that ConfirmPasswordFragment
 * asks for.
 */
class ConfirmPasswordViewModel(val repository: SessionApi) : BaseViewModel() {

    val mutableState = MutableLiveData<ConfirmPasswordState>()
    /**
     * Callers see this read-only view. handleError writes mutableState.value directly, so it must
     * run on the main thread.
     */
    val state: LiveData<ConfirmPasswordState> = mutableState

    var newPassword: String = ""
    var confirmPassword: String = ""

    companion object {
        /**
         * Code "04" carries the server's field messages, shown on the password input; any other
         * code is shown as an error dialog.
         */
        fun handleError(viewModel: ConfirmPasswordViewModel, status: ErrorStatus) {
            viewModel.mutableState.value = when (status.code) {
                "04" -> {
                    val formFields = LinkedHashMap<Int, String>()
                    // Only the first message of the first field is kept, and it is always placed
                    // on the password input. With no description, the map stays empty.
                    status.description?.values?.firstOrNull()?.firstOrNull()?.let { formFields[R.id.textInputPassword] = it }
                    ConfirmPasswordState.ServerValidation(formFields)
                }
                else -> ConfirmPasswordState.Error(status.message, status.errorCodeDisplay())
            }
        }
    }
}
