/*
 * Error callback that sorts sign-in failures by status code into distinct SignInState values
 * posted to the view model.
 */
package app.onboarding

import com.daltabex.payway.core.util.exception.WrappedException

class SignInErrorResultHandler(val viewModel: SignInViewModel) : (WrappedException) -> Unit {
    override fun invoke(ex: WrappedException) {
        // Code 32 becomes ServerValidation, code 31 becomes ExceedWrongPasswordAttempts, and any
        // other code becomes LoginError; each carries the message and display code.
        if (ex.status.code == "32") {
            viewModel.state.value =
                SignInState.ServerValidation(ex.status.message, ex.status.errorCodeDisplay())
        } else if (ex.status.code == "31")
            viewModel.state.value = SignInState.ExceedWrongPasswordAttempts(
                ex.status.message,
                ex.status.errorCodeDisplay()
            )
         else
            {
                viewModel.state.value = SignInState.LoginError(
                    ex.status.message,
                    ex.status.errorCodeDisplay()
                )

            }
        }
}
