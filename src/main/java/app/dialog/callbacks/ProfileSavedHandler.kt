/*
 * A success callback that publishes ProfileSavedState; it ignores the SuccessResponse argument, so
 * no response data reaches observers.
 */
package app.dialog.callbacks

import app.merchant.model.SuccessResponse

class ProfileSavedHandler(private val viewModel: PeriodSettingsViewModel) : (SuccessResponse) -> Unit {
    override fun invoke(response: SuccessResponse) {
        viewModel.state.setValue(
            ProfileState.ProfileSavedState
        )
    }
}
