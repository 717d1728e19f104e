/*
 * Action that resets the sign-in state to LoggedOutState when invoked.
 */
package app.onboarding

class SignInClearAction(val viewModel: SignInViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = SignInState.LoggedOutState
    }
}
