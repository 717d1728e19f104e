package app.payway.ui

import androidx.lifecycle.w_2
import app.api2.PaymentApi
import app.otp.state.VerificationState
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.ErrorStatus

class LoginViewModel(
    private val repository: PaymentApi,
) : BaseViewModel() {
    val mutableState = w_2<VerificationState>()
    val state: w_2<VerificationState> = mutableState

    /**
     * Codes "OTP02" and "OTP03", matched exactly and case-sensitively, become
     * MaxResendOtpExceededState. Every other code becomes ErrorState. Both take their message and
     * errorCodeDisplay() from status.
     */
    fun postError(status: ErrorStatus) {
        mutableState.j(
            when (status.getCode()) {
                "OTP02", "OTP03" ->
                    VerificationState.MaxResendOtpExceededState(
                        message = status.getMessage(),
                        errorCode = status.errorCodeDisplay(),
                    )

                else ->
                    VerificationState.ErrorState(
                        message = status.getMessage(),
                        errorCode = status.errorCodeDisplay(),
                    )
            },
        )
    }
}
