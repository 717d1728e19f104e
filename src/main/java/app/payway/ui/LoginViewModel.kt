/*
 * Holds login OTP verification state as VerificationState LiveData and turns error statuses into
 * states. Callback classes in this package write mutableState directly, and setValue must run on
 * the main thread.
 */
package app.payway.ui

import androidx.lifecycle.MutableLiveData
import app.api2.PaymentApi
import app.otp.state.VerificationState
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.ErrorStatus

class LoginViewModel(
    val repository: PaymentApi,
) : BaseViewModel() {
    val mutableState = MutableLiveData<VerificationState>()
    /**
     * Same LiveData instance as mutableState under a second name, so observing either sees every
     * posted value.
     */
    val state: MutableLiveData<VerificationState> = mutableState

    /**
     * Codes OTP02 and OTP03 become MaxResendOtpExceeded and any other code becomes Error; both
     * carry the status message and errorCodeDisplay().
     */
    fun postError(status: ErrorStatus) {
        mutableState.setValue(
            when (status.code) {
                "OTP02", "OTP03" ->
                    VerificationState.MaxResendOtpExceeded(
                        message = status.message,
                        errorCode = status.errorCodeDisplay(),
                    )

                else ->
                    VerificationState.Error(
                        message = status.message,
                        errorCode = status.errorCodeDisplay(),
                    )
            },
        )
    }
}
