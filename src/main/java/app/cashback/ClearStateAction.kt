/*
 * A callback with no arguments that submitCashbackSetup hands to ApiResultHandler.execute; it sets
 * events to BusinessSettingState.Empty.
 */
package app.cashback

import app.state.BusinessSettingState
import kotlin.jvm.internal.Lambda

internal class ClearStateAction(
    private val viewModel: CashbackViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(BusinessSettingState.Empty)
    }
}
