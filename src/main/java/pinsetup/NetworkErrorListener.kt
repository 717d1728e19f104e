package pinsetup

import app.merchant.model.ProfileResponse

internal class NetworkErrorListener(
    private val viewModel: ConfirmPasswordViewModel
) : (ProfileResponse) -> Unit {
    /**
     * Posts Success for any profile response, whatever its contents.
     */
    override fun invoke(input: ProfileResponse) {
        viewModel.mutableState.j(ConfirmPasswordState.Success)
    }
}
