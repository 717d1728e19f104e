/*
 * Ignores the SuccessResponse it receives and sets the view model's state to SetDefaultPeriod with
 * the index fixed at construction.
 */
package app.dialog.callbacks

import app.merchant.model.SuccessResponse

internal class SendIndexedEventCallback(
    private val viewModel: PeriodSettingsViewModel,
    private val index: Int
) : Function1<SuccessResponse, Unit> {
    override fun invoke(it: SuccessResponse) {
        viewModel.state.setValue(ProfileState.SetDefaultPeriod(index))
    }
}
