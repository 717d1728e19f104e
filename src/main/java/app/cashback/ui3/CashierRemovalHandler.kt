/*
 * Handles a request to remove a cashier from the outlet shown in OutletDetailFragment. A cashier
 * flagged as unlinkable gets a PIN confirmation dialog, and its result goes to a CallbackRouter
 * built with 10, the fragment and that cashier. Any other cashier produces an error message.
 */
package app.cashback.ui3

import app.cashier.dialog.RemoveCashierFromOutletInit
import app.lockscreen.PinDialogFragment
import app.merchant.model.User
import app.callback.PinMessageRouter as CallbackRouter
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment

class CashierRemovalHandler(
    private val fragment: OutletDetailFragment
) : (User) -> Unit {

    override fun invoke(cashier: User) {
        if (cashier.isUnlinkable) {
            val pinDialogController = fragment.pinDialogController
            val cashierName = cashier.fullName
            // The outlet may be null, and the dialog then shows an empty outlet name.
            val outletName = fragment.outlet?.businessAndOutletName.orEmpty()
            val listener = CallbackRouter(10, fragment, cashier)
            val dialog = PinDialogFragment.newInstance(
                RemoveCashierFromOutletInit(pinDialogController, cashierName, outletName)
            )
            dialog.pinListener = listener
            dialog.show(pinDialogController.fragmentManager)
        } else {
            fragment.showErrorMessage(
                fragment.getString(R.string.msg_cannot_remove_cashier_from_outlet),
                null
            )
        }
    }
}
