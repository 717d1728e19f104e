/*
 * Holds the OTP dialog state in LiveData and sorts failures into states. The callback classes
 * write to state either directly or through reportError. Because LiveData.setValue is used, every
 * write must happen on the main thread.
 */
package app.dialog.callbacks

import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.WrappedException

class OtpViewModel(
    val repository: AccountApi
) : BaseViewModel() {

    val state = MutableLiveData<OtpState>()
    val stateView: MutableLiveData<OtpState> get() = state

    fun reportError(error: WrappedException) {
        // Either OTP02 or OTP03 counts as the resend limit. For example, OTP02 gives
        // MaxResendOtpExceeded with the status message, and any other code gives Error.
        val isMaxResendOtpExceeded = error.status.code == "OTP02" || error.status.code == "OTP03"
        if (isMaxResendOtpExceeded) {
            state.setValue(
                OtpState.MaxResendOtpExceeded(
                    message = error.status.message,
                    errorCode = error.status.errorCodeDisplay()
                )
            )
        } else {
            state.setValue(OtpState.Error(error))
        }
    }
}
