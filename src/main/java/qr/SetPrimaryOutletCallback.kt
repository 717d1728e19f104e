/*
 * The message is the entered PIN. The dialog is set to loading first, and then the view model is
 * asked to make this outlet primary with that PIN.
 */
package qr

import app.cashier.dialog.PinDialogArgs
import app.lockscreen.MessageListener
import app.merchant.model.Outlet2
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment

/** Receives the PIN for making the outlet the primary one. */
class SetPrimaryOutletCallback(
    private val fragment: OutletListFragment,
    private val outlet: Outlet2,
) : MessageListener {

    override fun onMessage(message: String) {
        // The keypad is hidden while the request runs; success or failure then closes or resets it.
        fragment.pinDialogController.handlePinState(PinDialogArgs.Loading)
        fragment.viewModel.setPrimaryOutlet(outlet.id, message)
    }
}
