/*
 * Clears the Telegram group ID error on each edit and enables submit only for non-empty text that
 * differs from the current telegramId.
 */
package app.cashback.ui3

import android.content.Context
import com.daltabex.payway.feature.management.outlet.fragment.TelegramGroupIdBottomSheetWrapper
import textwatcher.TextWatcherAdapter

class TelegramGroupIdTextWatcher(
    private val wrapper: TelegramGroupIdBottomSheetWrapper,
    contextProvider: () -> Context
) : TextWatcherAdapter(contextProvider) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        wrapper.showError(null)
        // Re-entering the stored telegramId, say 123 when it already is 123, disables submit.
        wrapper.viewBinding.submitButton.isEnabled =
            if (s.isNotEmpty() && wrapper.telegramId == s.toString()) {
                wrapper.showError(null)
                false
            } else {
                s.isNotEmpty()
            }
    }
}
