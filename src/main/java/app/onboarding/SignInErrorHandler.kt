/*
 * Error callback that posts any failure as LoginError with the status message and display code,
 * without checking the code.
 */
package app.onboarding

import com.daltabex.payway.core.util.exception.WrappedException

class SignInErrorHandler(val viewModel: SignInViewModel): (WrappedException) -> Unit {
    override fun invoke(ex: WrappedException) {
        viewModel.state.value = SignInState.LoginError(
            ex.status.message,
            ex.status.errorCodeDisplay()
        )
    }
}
