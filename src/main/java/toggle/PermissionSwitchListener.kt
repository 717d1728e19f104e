/*
 * Dispatches on id. Only 3 is handled, and any other id ignores the change. For 3, target must be
 * a CashierDetailFragment, otherwise the cast throws.
 */
package toggle

import android.widget.CompoundButton
import app.cashier.ForwardSuccessToState
import app.cashier.HandleSessionError
import app.cashier.OutletDoneHandler
import app.cashier.ResetHandler
import app.lockscreen.MessageListener
import app.network.ApiResultHandler
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment

/**
 * Switch listener; [id] picks the switch. 3: the refund permission of the cashier shown in
 * CashierDetailFragment. A change away from the cashier's current permission is sent with the
 * PIN (the cashier edit with the new allow-refund value; RefundingPermissionUpdated on success).
 * Setting the switch to the current value, as the detail does when it binds the cashier, sends
 * nothing; backing out of the PIN puts the switch back.
 */
class PermissionSwitchListener(val id: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            3 -> {
                val fragment = target as CashierDetailFragment
                val viewModel = fragment.viewModel
                // Without a loaded cashier, nothing is sent.
                val cashier = viewModel.lastCashier ?: return
                // This check also stops the echo: when backing out resets isChecked to
                // isRefundAllowed, this listener fires again and returns here.
                if (cashier.isRefundAllowed == isChecked) return
                // The listener object captures cashier and isChecked from this change, so the
                // request uses the values seen when the switch moved, not later ones.
                fragment.pinDialogController.showPinDialog(object : MessageListener {
                    override fun onMessage(message: String) {
                        // Example: with refunds off, turning the switch on sends refund value 1
                        // along with the PIN from message, and active goes as its toString(). The
                        // subscription is added to viewModel.disposables, and the four view-model
                        // handlers receive the start, finish, success and session-error outcomes.
                        ApiResultHandler.executeForResult(
                            viewModel.cashierRepository.loadPageFor(
                                cashier.id, cashier.firstName, cashier.lastName, cashier.nationalId,
                                cashier.phone, cashier.active.toString(), if (isChecked) 1 else 0, message
                            ),
                            ResetHandler(viewModel),
                            OutletDoneHandler(viewModel),
                            ForwardSuccessToState(viewModel),
                            HandleSessionError(viewModel),
                            viewModel.disposables
                        )
                    }
                }, backPressCallback = { buttonView.isChecked = cashier.isRefundAllowed })
            }
        }
    }
}
