/*
 * Reads the sheet's context on each call rather than capturing it once, so it may be null.
 */
package app.cashback.ui3

import android.content.Context
import com.daltabex.payway.feature.management.outlet.fragment.QrStickerQuantityEnteredBottomSheet

class QrStickerQuantityAction(private val sheet: QrStickerQuantityEnteredBottomSheet) : () -> Context? {
    override fun invoke(): Context? {
        return sheet.context
    }
}
