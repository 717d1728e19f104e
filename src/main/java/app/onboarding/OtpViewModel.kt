/*
 * Holds OTP screen state as a single-event live value that the OTP callback classes write to and
 * the view observes.
 */
package app.onboarding

import app.api2.WalletApi
import app.lifecycle.observe.SingleLiveEvent as EventLiveData
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.ErrorStatus

class OtpViewModel(val repository: WalletApi) : BaseViewModel() {

    val state = EventLiveData<OtpResult>()
    /**
     * Same object as state, exposed under a second name for observers.
     */
    val stateView: EventLiveData<OtpResult> = state

    companion object {
        fun postErrorStatus(viewModel: OtpViewModel, status: ErrorStatus) {
            // Codes OTP02 and OTP03 map to ExceededMaxOtpAttempted; any other code maps to a
            // generic Error, both carrying the message and display code.
            viewModel.state.value = when (status.code) {
                "OTP02", "OTP03" ->
                    OtpResult.ExceededMaxOtpAttempted(status.message, status.errorCodeDisplay())
                else ->
                    OtpResult.Error(status.message, status.errorCodeDisplay())
            }
        }
    }
}
