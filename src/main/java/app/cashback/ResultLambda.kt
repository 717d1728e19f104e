/*
 * A callback that getOutletCashbackSetup passes to ApiResultHandler.execute; it wraps the
 * CashbackSettingsResponse in BusinessSettingState.BusinessSettingSuccess and posts it to events.
 */
package app.cashback

import app.merchant.model.CashbackSettingsResponse
import app.state.BusinessSettingState
import kotlin.jvm.internal.Lambda

internal class ResultLambda(
    private val viewModel: CashbackViewModel,
) : Lambda<Unit>(1), (CashbackSettingsResponse) -> Unit {
    override fun invoke(response: CashbackSettingsResponse) {
        viewModel.mutableEvents.setValue(BusinessSettingState.BusinessSettingSuccess(response))
    }
}
