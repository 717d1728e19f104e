/*
 * Action that posts LoadingState to the sign-in state when invoked.
 */
package app.onboarding

class SignInResetAction(val viewModel: SignInViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = SignInState.LoadingState
    }
}
