/*
 * Ignores its input and posts Success to the view model's state on every call.
 */
package pinsetup

import app.merchant.model.ProfileResponse

class NetworkErrorHandler(
    private val viewModel: ConfirmPasswordViewModel
) : (Any?) -> Unit {
    override operator fun invoke(input: Any?) {
        viewModel.mutableState.setValue(ConfirmPasswordState.Success)
    }
}
