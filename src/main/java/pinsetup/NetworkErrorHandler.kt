package pinsetup

import app.merchant.model.ProfileResponse

class NetworkErrorHandler(
    private val viewModel: ConfirmPasswordViewModel
) : (ProfileResponse) -> Unit {
    /**
     * Posts Success for any profile response, whatever its contents.
     */
    override operator fun invoke(input: ProfileResponse) {
        viewModel.mutableState.j(ConfirmPasswordState.Success)
    }
}
