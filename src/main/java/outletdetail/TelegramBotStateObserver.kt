/*
 * Every PIN state goes to the dialog controller first. Only EmptyPinDialogArgs then opens the
 * sheet, and only when an outlet is loaded; otherwise nothing more happens.
 */
package outletdetail

import androidx.lifecycle.Observer
import app.cashback.ui3.TelegramBotSheetAction
import app.cashier.dialog.PinDialogArgs
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment

/**
 * Result of the PIN asked before editing the outlet's Telegram group: the PIN dialog shows the
 * result, and once the PIN is accepted the Telegram bot sheet opens for the loaded outlet.
 */
class TelegramBotStateObserver(private val fragment: OutletDetailFragment) : Observer<PinDialogArgs> {
    override fun onChanged(value: PinDialogArgs) {
        fragment.pinDialogController.handlePinState(value)
        if (value is PinDialogArgs.EmptyPinDialogArgs) {
            fragment.outlet?.let { TelegramBotSheetAction(fragment, it).invoke() }
        }
    }
}
