/*
 * Wraps the received MerchantProfileResponse in ProfileUpdated and sets it as the view model's
 * state, replacing the previous value.
 */
package app.dialog.callbacks

import app.merchant.model.MerchantProfileResponse

internal class SendResultEventCallback(
    private val viewModel: PeriodSettingsViewModel
) : Function1<MerchantProfileResponse, Unit> {
    override fun invoke(it: MerchantProfileResponse) {
        viewModel.state.setValue(ProfileState.ProfileUpdated(it))
    }
}
