/*
 * Posts ProgressHidden to the view model's state, the same as HideProgressAction.
 */
package pinsetup

internal class HideProgressOnClick(
    private val viewModel: ConfirmPasswordViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.setValue(ConfirmPasswordState.ProgressHidden)
    }
}
