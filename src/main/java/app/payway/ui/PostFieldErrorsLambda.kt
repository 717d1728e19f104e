/*
 * Turns a WrappedException into a register form state and posts it to RegisterViewModel.
 * Field-level errors become ServerValidation, a map from field index to message, and other codes
 * become a general AbaState.Error.
 */
package app.payway.ui

import app.otp.state.AbaState
import com.daltabex.payway.core.util.exception.WrappedException

internal class PostFieldErrorsLambda(private val viewModel: RegisterViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        // Key 0 stands for the username field; the other branches put nothing else in the map.
        val formFields = mutableMapOf<Int, String>()
        val state =
            AbaState.ServerValidation(
                formFields = formFields,
            )
        val status = error.status
        // Codes "41" and "04" carry a field error for the username; any other code is posted as a general error.
        val result: AbaState =
            when (status.code) {
                "41" -> state.apply { formFields[0] = status.message }
                "04" ->
                    state.apply {
                        // If description is null or has no "username" key, ServerValidation is
                        // posted with an empty map; only the first message in the username list is
                        // used.
                        status.description?.forEach {
                            if (it.key == "username") {
                                formFields[0] = it.value[0]
                            }
                        }
                    }

                else -> AbaState.Error(message = status.message, errorCode = status.code)
            }

        viewModel.mutableState.setValue(result)
    }
}
