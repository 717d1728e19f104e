/*
 * Routes cashier events for the cashier list screen. Cleared and Dismissed show and hide its
 * loading indicator. Success resets the PIN dialog, passes the event to an attached detail
 * fragment and retitles the detail sheet. Update and validation events go to the edit sheet. Each
 * branch returns once it has run, and other event types are ignored.
 */
package app.cashback.ui2

import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import com.daltabex.payway.feature.management.cashier.fragment.CashierFragment
import app.cashier.dialog.PinDialogArgs
import cashier.state.CashierEvent

class CashierDetailStateHandler(private val fragment: CashierFragment) : (CashierEvent) -> Unit {
    override operator fun invoke(event: CashierEvent) {
        if (event is CashierEvent.Cleared) {
            fragment.showLoading()
            return
        }
        if (event is CashierEvent.Dismissed) {
            fragment.hideLoading()
            return
        }
        if (event is CashierEvent.Success) {
            val controller = fragment.pinDialogController
            controller.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
            // The safe cast leaves detailFragment null when no fragment with that tag is attached,
            // and handleSuccess is then skipped.
            val detailFragment = fragment.childFragmentManager.findFragmentByTag("CashierDetailFragment") as? CashierDetailFragment
            detailFragment?.handleSuccess(event)
            val sheet = fragment.cashierDetailBottomSheet
            val title = event.response.cashier.fullName
            sheet.binding.toolbar.setTitle(title)
            fragment.editCashierBottomSheet.collapseSheet()
            return
        }
        if (event is CashierEvent.CashierUpdated) {
            val sheet = fragment.editCashierBottomSheet
            sheet.applyState(event)
            return
        }
        if (event is CashierEvent.ServerValidation) {
            val controller = fragment.pinDialogController
            // A server validation failure puts the PIN dialog into its error state, not its empty
            // state.
            controller.handlePinState(PinDialogArgs.Error(null))
            val sheet = fragment.editCashierBottomSheet
            sheet.applyState(event)
            return
        }
    }

}
