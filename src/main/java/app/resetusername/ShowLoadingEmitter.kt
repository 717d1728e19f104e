/*
 * Signals the view model to show the progress view.
 */
package app.resetusername


class ShowLoadingEmitter(private val viewModel: ResetUsernameViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.state.setValue(ResetUsernameState.ShowLoadingState)
    }
}
