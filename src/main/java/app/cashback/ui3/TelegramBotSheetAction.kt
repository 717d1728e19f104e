/*
 * A deferred action that binds the outlet's telegram user guide and group id to the detail
 * fragment's telegram bot sheet when invoked.
 */
package app.cashback.ui3

import app.merchant.model.Outlet2
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment
import kotlin.jvm.internal.Lambda

class TelegramBotSheetAction(
    private val fragment: OutletDetailFragment,
    private val detail: Outlet2
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.telegramBotBottomSheet.bind(detail.telegramUserGuide, detail.telegramGroupId)
    }
}
