/*
 * An error callback that getOutletCashbackSetup passes to ApiResultHandler.execute; it wraps the
 * WrappedException in BusinessSettingState.ErrorState and posts it to events.
 */
package app.cashback

import app.state.BusinessSettingState
import com.daltabex.payway.core.util.exception.WrappedException
import kotlin.jvm.internal.Lambda

internal class ErrorLambda(
    private val viewModel: CashbackViewModel,
) : Lambda<Unit>(1), (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        viewModel.mutableEvents.setValue(BusinessSettingState.ErrorState(error))
    }
}
