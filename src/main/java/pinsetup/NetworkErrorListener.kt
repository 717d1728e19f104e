/*
 * Ignores its input and posts Success to the view model's state, like NetworkErrorHandler.
 */
package pinsetup

import app.merchant.model.ProfileResponse

internal class NetworkErrorListener(
    private val viewModel: ConfirmPasswordViewModel
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        viewModel.mutableState.setValue(ConfirmPasswordState.Success)
    }
}
