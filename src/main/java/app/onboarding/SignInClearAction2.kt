/*
 * Action that posts LoggedOutState to the sign-in state, just like SignInClearAction.
 */
package app.onboarding

class SignInClearAction2(val viewModel: SignInViewModel): () -> Unit {
    override fun invoke() {
        viewModel.state.value = SignInState.LoggedOutState
    }
}
