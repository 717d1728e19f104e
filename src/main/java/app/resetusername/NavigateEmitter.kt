/*
 * On a completed response, ignores its content and tells the screen to navigate onward.
 */
package app.resetusername

import app.merchant.model.CompletedResponse

class NavigateEmitter(private val viewModel: ResetUsernameViewModel) : Function1<CompletedResponse, Unit> {

    override fun invoke(response: CompletedResponse) {
        viewModel.state.setValue(ResetUsernameState.NavigateState)
    }
}
