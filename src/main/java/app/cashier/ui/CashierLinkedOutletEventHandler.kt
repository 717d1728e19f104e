/*
 * Routes cashier state events to the linked-outlet view. Clear and dismiss events go straight to
 * the view's selection listener, errors and outlet removals go through the handlers below, and
 * every other event is ignored. Both handlers check hasLinkedAccount, and when it is true they
 * drive the view's pin dialog controller.
 */
package app.cashier.ui

import app.cashier.dialog.PinDialogArgs
import cashier.state.CashierEvent
import com.daltabex.payway.ui.widget.CashierLinkedOutletView

class CashierLinkedOutletEventHandler(
    private val outletView: CashierLinkedOutletView,
) : Function1<CashierEvent, Unit> {
    override fun invoke(event: CashierEvent) {
        when (event) {
            is CashierEvent.Cleared -> outletView.selectionListener?.onCleared()
            is CashierEvent.Dismissed -> outletView.selectionListener?.onDismissed()
            is CashierEvent.Error -> handleError(event)
            is CashierEvent.LinkedOutletRemoved -> handleOutletRemoved(event)
            else -> Unit
        }
    }

    private fun handleOutletRemoved(
        event: CashierEvent.LinkedOutletRemoved,
    ) {
        // Destructuring takes the event's first component, the removed outlet.
        val (outlet) = event
        outletView.removeOutlet(outlet)
        // The flag is read after the removal, so only when an account is still linked does the pin
        // dialog get empty args and the listener get onComplete.
        if (outletView.hasLinkedAccount) {
            val args = PinDialogArgs.EmptyPinDialogArgs(null)
            outletView.pinDialogController.handlePinState(args)
            outletView.selectionListener?.onComplete()
        }
    }


    private fun handleError(event: CashierEvent.Error) {
        val listener = outletView.selectionListener
        val e = event.exception
        // With a linked account, the error goes to the pin dialog. Otherwise it goes to the
        // listener, and is dropped when there is none.
        if (outletView.hasLinkedAccount) {
            val args = PinDialogArgs.Error(e)
            outletView.pinDialogController.handlePinState(args)
        } else {
            listener?.onError(e)
        }
    }
}
