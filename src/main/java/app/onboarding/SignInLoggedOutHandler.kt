/*
 * Action that posts LoadingState to the sign-in state when invoked.
 */
package app.onboarding

class SignInLoggedOutHandler(val viewModel: SignInViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = SignInState.LoadingState
    }
}
