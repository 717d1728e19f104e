/*
 * Reacts to PIN dialog results for the transaction detail fragment: every state goes to the
 * loading dialog first, and only an EmptyPinDialogArgs state finishes a partial refund. For that
 * state it closes the partial refund sheet, refetches the pending refund transaction, and tells
 * the listener. It then shows a success dialog with the amount and order id. The pending
 * transaction is cleared last, after the refetch has read it.
 */
package app.messages

import android.os.Bundle
import app.merchant.model.Transaction
import app.cashier.dialog.PinDialogArgs
import app.refund.PartialRefundDialog
import app.text.stripZeroWidthSpaces
import app.ui.success.SuccessDialogFragment
import com.daltabex.payway.R

internal class PinResultHandler(private val fragment: TransactionDetailFragment2) :
    (PinDialogArgs) -> Unit {
    override fun invoke(state: PinDialogArgs) = with(fragment) {
        // Runs for every state, including states the when below ignores.
        loadingDialog.handlePinState(state)

        when (state) {
            is PinDialogArgs.EmptyPinDialogArgs -> {
                val transaction = state.transaction as Transaction

                (childFragmentManager.findFragmentByTag("PARTIAL_REFUNDING_BOTTOM_SHEET_DIALOG")
                        as? PartialRefundDialog)?.dismiss()

                // The refetch runs only while a partial refund is pending; when
                // partialRefundTransaction is null it is skipped.
                partialRefundTransaction?.run {
                    viewModel.fetchTransaction(odroUid)
                }

                listener?.onRefundRequest(
                    fragment = this@with,
                    transaction = transaction
                )

                val message = getString(
                    R.string.success_partial_refund_message,
                    transaction.transactionAmountCcy,
                    transaction.orderId.stripZeroWidthSpaces()
                )
                val context = requireContext()
                val config = SuccessDialogFragment.Config()
                config.title = context.getString(R.string.success)
                config.subtitle = message
                config.buttonLabel = context.getString(R.string.button_done)

                val successDialog = SuccessDialogFragment()
                // Either branch stores the config under "CONFIG", whether or not the dialog
                // already has arguments.
                if (successDialog.arguments == null) {
                    successDialog.arguments = Bundle().apply {
                        putParcelable("CONFIG", config)
                    }
                } else {
                    successDialog.arguments?.putParcelable("CONFIG", config)
                }
                successDialog.show(childFragmentManager, "SuccessDialogFragment")

                // Cleared after use so a later empty PIN state will not refetch the same
                // transaction.
                partialRefundTransaction = null
            }
            else -> Unit
        }
    }
}
