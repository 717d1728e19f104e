/*
 * Captures the outlet, its list position and the requested status when created. When the PIN
 * arrives as the message, the dialog switches to loading and the view model receives the id, PIN,
 * status and position.
 */
package qr

import app.cashier.dialog.PinDialogArgs
import app.lockscreen.MessageListener
import app.merchant.model.Outlet2
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment

/**
 * Receives the PIN for turning an outlet's owner notifications on (status true) or off; the result
 * updates the row at position.
 */
class ToggleOutletStatusCallback(
    private val fragment: OutletListFragment,
    private val position: Int,
    private val outlet: Outlet2,
    private val status: Boolean,
) : MessageListener {

    override fun onMessage(message: String) {
        // The keypad is hidden while the request runs; success or failure then closes or resets it.
        fragment.pinDialogController.handlePinState(PinDialogArgs.Loading)
        fragment.viewModel.updateOwnerNotification(outlet.id, message, status, position)
    }
}
