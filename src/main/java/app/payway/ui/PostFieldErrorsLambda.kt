package app.payway.ui

import app.otp.state.AccountState
import com.daltabex.payway.core.util.exception.WrappedException

internal class PostFieldErrorsLambda(private val viewModel: RegisterViewModel) : (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        // The state is built fresh on each call, so no field error carries over from an earlier
        // failure.
        val state =
            AccountState.ServerValidationState(
                formFields = mutableMapOf(),
            )
        val status = error.status
        // Codes "41" and "04" carry a field error for the username; any other code is posted as a general error.
        val result: AccountState =
            when (status.getCode()) {
                "41" -> state.apply { formFields[0] = status.getMessage() }
                "04" ->
                    state.apply {
                        // A null description still yields the validation state, with formFields
                        // left empty.
                        status.getDescription()?.forEach {
                            if (it.key == "username") {
                                // Keeps only the first username message, under key 0, just as the
                                // "41" branch does.
                                formFields[0] = it.value[0]
                            }
                        }
                    }

                else -> AccountState.ErrorState(message = status.getMessage(), errorCode = status.getCode())
            }

        viewModel.mutableState.j(result)
    }
}
