/*
 * Exposes one LiveData of FormValidationResult under three names: state, formState and
 * readonlyState are the same holder. One submission method posts its results there. Server field
 * errors are turned into messages keyed by form position.
 */
package app.payway.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.PaymentApi
import app.network.ApiResultHandler
import app.otp.state.FormValidationResult
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Backs the corporate merchant info form: the fragment writes form checks to formState, and the
 * submission's progress, success and errors are published to the same holder.
 */
class AccountViewModel(private val paymentApi: PaymentApi) : BaseViewModel() {
    /**
     * JvmField lets Java callers read the field directly.
     */
    @JvmField
    val state = MutableLiveData<FormValidationResult>()
    val formState: MutableLiveData<FormValidationResult> = state
    val readonlyState: LiveData<FormValidationResult> = state

    /**
     * Follows the last NotEmptyFormField result, so a submit from the keyboard only sends a
     * filled form.
     */
    var busy = false

    /**
     * Sends the contact details; success publishes Reset, which shows the success dialog.
     */
    fun createMerchantInfo(fullName: String, phone: String, email: String?) {
        // DoneStateAction and IdleStateAction are the start and finish callbacks, both built on
        // this view model. Because of doFinally, the finish callback runs after Reset or the error
        // state has been set.
        ApiResultHandler.handle(paymentApi.fetchFiltered(fullName, phone, email),
            onStart = DoneStateAction(this),
            onFinish = IdleStateAction(this),
            onSuccess = { state.value = FormValidationResult.Reset },
            onError = { handleError(it) },
            disposables
        )
    }

    /**
     * Code "04" carries field messages, keyed like the form's input layouts: full name 0, phone 1,
     * e-mail 2. Any other code is shown as an error dialog.
     */
    private fun handleError(error: WrappedException) {
        val status = error.status
        state.value = when (status.code) {
            "04" -> {
                // A LinkedHashMap keeps the fields in the order the server listed them. For
                // example, {"phone": ["Invalid"], "address": [...]} gives {1: "Invalid"}, and the
                // unmapped field is skipped.
                val formFields = LinkedHashMap<Int, String>()
                // A null description gives an empty ServerValidation map. Only the first message
                // of each field is kept.
                status.description?.forEach { (field, messages) ->
                    when (field) {
                        "full_name" -> formFields[0] = messages[0]
                        "phone" -> formFields[1] = messages[0]
                        "email" -> formFields[2] = messages[0]
                    }
                }
                FormValidationResult.ServerValidation(formFields)
            }
            else -> FormValidationResult.Error(status.message, status.errorCodeDisplay())
        }
    }
}
