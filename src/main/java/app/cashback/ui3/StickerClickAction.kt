package app.cashback.ui3

import app.ui.binding.SimpleFormBinding
import com.daltabex.payway.feature.management.outlet.fragment.QrStickerQuantityEnteredBottomSheet

/** Clicks the sheet's action button when it is enabled. */
class StickerClickAction(val sheet: QrStickerQuantityEnteredBottomSheet) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException when the sheet's binding is another type.
        val binding = sheet.viewBinding as SimpleFormBinding
        // A disabled button is left alone, so this never bypasses its enabled state.
        if (binding.actionButton.isEnabled) binding.actionButton.performClick()
    }
}
