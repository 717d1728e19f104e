/*
 * Posts ProgressShown to the view model's state, the same as ShowProgressAction.
 */
package pinsetup

internal class ShowProgressOnClick(
    private val viewModel: ConfirmPasswordViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.setValue(ConfirmPasswordState.ProgressShown)
    }
}
