/*
 * Callback that unwraps an Optional into LastLoggedInUserSuccess; a null value passes through, but
 * any value other than a LastLoggedInUser throws ClassCastException.
 */
package app.onboarding

import app.merchant.model.LastLoggedInUser
import app.util.Optional

class SignInSuccessHandler(val viewModel: SignInViewModel) : (Optional<*>) -> Unit {
    override fun invoke(result: Optional<*>) {
        viewModel.state.value = SignInState.LastLoggedInUserSuccess(
            (result.value as LastLoggedInUser?)
        )
    }
}
