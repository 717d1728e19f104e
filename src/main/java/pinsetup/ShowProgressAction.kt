/*
 * Posts ProgressShown to the view model's state each time it is invoked.
 */
package pinsetup

class ShowProgressAction(
    private val viewModel: ConfirmPasswordViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.mutableState.setValue(ConfirmPasswordState.ProgressShown)
    }
}
