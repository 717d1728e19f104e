/*
 * Holds the lookup API and the VerificationState LiveData that the verification actions post into;
 * state and mutableState refer to the same object.
 */
package app.ui.verification

import androidx.lifecycle.MutableLiveData
import app.api2.LookupApi
import app.otp.state.VerificationState
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.ErrorStatus

class VerificationViewModel(val repository: LookupApi) :
    BaseViewModel() {

    val mutableState = MutableLiveData<VerificationState>()

    val state: MutableLiveData<VerificationState> = mutableState

    /**
     * Codes "OTP02" and "OTP03" both map to MaxResendOtpExceeded, and every other code becomes
     * Error; each keeps the message and the display code. setValue requires the main thread.
     */
    fun handleError(status: ErrorStatus) {
        val state = when (status.code) {
            "OTP02", "OTP03" -> VerificationState.MaxResendOtpExceeded(
                status.message,
                status.errorCodeDisplay()
            )
            else -> VerificationState.Error(
                status.message,
                status.errorCodeDisplay()
            )
        }
        mutableState.setValue(state)
    }
}
