/*
 * Routes each cashier event to the merchant management fragment. Cleared, dismissed and error
 * events each map to a single fragment call. Success and server-validation events drive the PIN
 * dialog and the cashier bottom sheets together. On success, the PIN dialog is reset to its empty
 * state, the detail fragment found by tag re-renders, the detail sheet's toolbar takes the
 * returned display name and the edit sheet collapses. Any event not matched here is ignored.
 */
package app.cashback.ui3

import app.ui.binding.MotionCollapsingBinding
import cashier.state.CashierEvent
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import app.cashier.dialog.PinDialogArgs

class MerchantEventHandler(
    private val fragment: MerchantManagementFragment
) : (CashierEvent) -> Unit {

    override fun invoke(event: CashierEvent) {
        when (event) {
            is CashierEvent.Cleared -> fragment.clearState()
            is CashierEvent.Dismissed -> fragment.dismissState()
            is CashierEvent.Error -> fragment.renderError(event.exception)
            is CashierEvent.Success -> {
                val state = event
                val pinDialogController = fragment.pinDialogController
                pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
                (fragment.childFragmentManager.findFragmentByTag("CashierDetailFragment") as? CashierDetailFragment)?.renderState(state)
                val cashierDetailBottomSheet = fragment.cashierDetailBottomSheet
                val title = event.response.data.displayName
                (cashierDetailBottomSheet.binding as MotionCollapsingBinding).toolbar.setTitle(title)
                val editCashierBottomSheet = fragment.editCashierBottomSheet
                editCashierBottomSheet.collapseSheet()
            }
            is CashierEvent.CashierUpdated -> {
                val editCashierBottomSheet = fragment.editCashierBottomSheet
                editCashierBottomSheet.applyState(event)
            }
            is CashierEvent.ServerValidation -> {
                val state = event
                val pinDialogController = fragment.pinDialogController
                // A server validation failure puts the PIN dialog into its error state with no
                // exception, and the edit sheet then shows the validation result.
                pinDialogController.handlePinState(PinDialogArgs.Error(null))
                val editCashierBottomSheet = fragment.editCashierBottomSheet
                editCashierBottomSheet.applyState(state)
            }
            else -> {}
        }
    }
}
