/*
 * Signals the view model to hide the progress view.
 */
package app.resetusername


class HideLoadingEmitter(private val viewModel: ResetUsernameViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.state.setValue(ResetUsernameState.HideLoadingState)
    }
}
