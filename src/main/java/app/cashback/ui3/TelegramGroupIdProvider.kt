/*
 * Supplies the Telegram group ID wrapper's context, read at call time rather than captured up
 * front.
 */
package app.cashback.ui3

import android.content.Context
import com.daltabex.payway.feature.management.outlet.fragment.TelegramGroupIdBottomSheetWrapper

class TelegramGroupIdProvider(
    private val wrapper: TelegramGroupIdBottomSheetWrapper
) : Function0<Context> {

    override fun invoke() = wrapper.context
}
