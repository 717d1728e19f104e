/*
 * Holds the activation flow's FlowState in LiveData and moves it through one request.
 * requestActivationCode subscribes to the checkout update call with callback objects that set
 * Pending, then Idle on completion, a Result on success, or an error state through handleError.
 * handleError picks the state from the status code. Subclasses can override fillErrorFields to
 * fill the ServerValidation map before it is published.
 */
package app.activation

import androidx.lifecycle.MutableLiveData
import app.api2.CheckoutApi
import app.api2.LookupApi
import app.flow.FlowState
import app.network.ApiResultHandler
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.ErrorStatus

abstract class BaseActivationViewModel(
    val repository: CheckoutApi,
    val activationWithSharedCodeRepository: LookupApi,
) : BaseViewModel() {

    val state = MutableLiveData<FlowState>()

    // Lets subclasses map server validation errors onto form fields.
    open fun fillErrorFields(formFields: FlowState.ServerValidation, description: Map<String, Array<String>>?) {}

    fun handleError(status: ErrorStatus) {
        // A null code becomes an empty string, so it falls to the else branch.
        when (status.code ?: "") {
            "OTP02", "OTP03" -> {
                state.setValue(
                    FlowState.MaxResendOtpExceeded(status.message, status.errorCodeDisplay())
                )
                return
            }

            "04" -> {
                // The map starts empty and stays empty unless an override of fillErrorFields adds
                // entries. The state is set only after the filling is done.
                FlowState.ServerValidation(LinkedHashMap<Int, String>()).run {
                    fillErrorFields(this, status.description)
                    state.setValue(this)
                }
                return
            }

            else -> {
                state.setValue(
                    FlowState.Error(message = status.message.orEmpty(), status.errorCodeDisplay())
                )
            }
        }
    }

    fun requestActivationCode(abaAccount: String, phone: String) {
        ApiResultHandler.subscribe(repository.updateCheckout(
            merchantId = abaAccount,
            telephone = phone
        ), EmitLoadingAction(this), EmitCompletedAction(this), ParseSuccessHandler(this), HandleErrorHandler(this), disposables)
    }
}
