/*
 * Turns a failed phone request into an AbaState on the view model, chosen by the error status
 * code.
 */
package app.ui.verification

import app.otp.state.AbaState
import com.daltabex.payway.core.util.exception.WrappedException

class PhoneErrorHandler(private val viewModel: PhoneViewModel) : (WrappedException) -> Unit {
    override fun invoke(it: WrappedException) {
        val errorStatus = it.status
        val errorMap = mutableMapOf<Int, String>()

        // Field errors go into errorMap, keyed by field index, and the default ServerValidation
        // state holds that same map; codes "29" and "04" only fill it.
        var errorState: AbaState = AbaState.ServerValidation(errorMap)
        when (errorStatus.code) {
            "29" -> {
                errorMap[VERIFY_CODE_FIELD] = errorStatus.message
            }
            "04" -> {
                // Only the first message listed for "code" or "phone" is kept. Other keys are
                // ignored, and a null description leaves the map empty.
                errorStatus.description?.forEach {
                    if (it.key == "code") errorMap[VERIFY_CODE_FIELD] = it.value[0]
                    if (it.key == "phone") errorMap[PHONE_FIELD] = it.value[0]
                }
            }
            "62" -> {
                errorState = AbaState.ReachedMaxWrongAttempted(
                    errorStatus.message,
                    errorStatus.errorCodeDisplay()
                )
                // Posts the state and returns here, so the shared post at the end is skipped.
                viewModel.mutableState.setValue(errorState)
                return
            }
            else -> {
                // Any other code becomes a plain Error carrying the message and the display code.
                errorState = AbaState.Error(
                    errorStatus.message,
                    errorStatus.errorCodeDisplay()
                )
            }
        }

        viewModel.mutableState.setValue(errorState)
    }

    companion object {
        private const val VERIFY_CODE_FIELD = 0
        private const val PHONE_FIELD = 1
    }
}
