/*
 * Validates the QR sticker quantity field as the user types, enabling the action button only for a
 * non-blank quantity from 0 up to the sheet's maximum.
 */
package app.cashback.ui3

import android.text.Editable
import textwatcher.TextWatcherAdapter
import app.cashier.ui.getTrimmedLayoutText
import com.daltabex.payway.feature.management.outlet.fragment.QrStickerQuantityEnteredBottomSheet

class QrStickerQuantityWatcher(
    private val sheet: QrStickerQuantityEnteredBottomSheet,
    action: QrStickerQuantityAction
) : TextWatcherAdapter(action) {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        // Strips one leading zero before a non-zero digit, so 05 becomes 5 while 00 stays.
        if (s.startsWith("0") && s.length > 1 && s[1] != '0') {
            s.delete(0, 1)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        with(sheet) {
            viewBinding.actionButton.isEnabled =
                (getQuantity() in 0..maxQuantity && !viewBinding.inputLayout.getTrimmedLayoutText().isBlank())
        }
    }
}
