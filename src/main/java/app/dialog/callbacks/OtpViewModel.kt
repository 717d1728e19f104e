package app.dialog.callbacks

import androidx.lifecycle.w_2
import app.api2.AccountApi
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.WrappedException

class OtpViewModel(
    private val repository: AccountApi
) : BaseViewModel() {

    val state = w_2<OtpState>()
    fun getStateView(): w_2<OtpState> = state

    fun reportError(error: WrappedException) {
        // Only the exact codes OTP02 and OTP03 count as the resend limit; any other code becomes a
        // generic Error.
        val isMaxResendOtpExceeded = error.status.code == "OTP02" || error.status.code == "OTP03"
        if (isMaxResendOtpExceeded) {
            state.j(
                OtpState.MaxResendOtpExceeded(
                    message = error.status.message,
                    errorCode = error.status.errorCodeDisplay()
                )
            )
        } else {
            state.j(OtpState.Error(error))
        }
    }
}
