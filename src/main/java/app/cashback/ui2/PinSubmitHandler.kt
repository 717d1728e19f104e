/*
 * Takes the entered PIN and asks the fragment's PIN dialog controller to show the edit-cashier
 * dialog, with a callback bound to the fragment.
 */
package app.cashback.ui2

import app.callback.PinCodeCallback as CallbackDispatcher
import com.daltabex.payway.feature.management.cashier.fragment.CashierFragment

class PinSubmitHandler(private val fragment: CashierFragment) : (String) -> Unit {
    override operator fun invoke(pin: String) {
        val controller = fragment.pinDialogController
        controller.showEditCashierDialog(pin, CallbackDispatcher(28, fragment))
    }
}
