/*
 * Holds a confirmed request until the PIN arrives, keeping untyped values that each branch casts
 * to its own types.
 */
package app.callback

import app.invitefriends.viewmodel.DialogErrorHandler
import app.invitefriends.viewmodel.DialogEventHandler
import app.invitefriends.viewmodel.EmptyAction
import app.invitefriends.viewmodel.EmptyCompletionAction
import app.lockscreen.MessageListener
import app.merchant.model.Transaction
import app.messages.TransactionDetailFragment2
import app.network.ApiResultHandler

/**
 * Receives the PIN entered in a confirmation dialog and sends the request the dialog confirmed;
 * `kind` picks which one, and owner, item, first and second are the values captured when the
 * dialog opened. Kind 2 is a partial refund: owner is the TransactionDetailFragment2, item the
 * Transaction, first the amount and second the remark. Kind 1 (a delivery order, opened from
 * ConfirmOrderClickListener) needs the order screen, which is not in the tree yet.
 */
class RefundDialogAction(
    val owner: Any,
    val item: Any,
    val first: String,
    val second: String?,
    val kind: Int,
) : MessageListener {

    override fun onMessage(message: String) {
        when (kind) {
            2 -> {
                // These casts fail with ClassCastException when owner or item do not match kind 2.
                val fragment = owner as TransactionDetailFragment2
                val transaction = item as Transaction
                // The request is cancelLoan with the transaction id, the PIN, the amount from
                // first and the remark from second, which may be null. Its subscription joins the
                // view model's disposables.
                val vm = fragment.viewModel
                // The refunded transaction, or the failure, goes to the detail screen's dialog
                // events.
                ApiResultHandler.execute(
                    vm.repository.cancelLoan(transaction.id, message, first, second),
                    EmptyAction,
                    EmptyCompletionAction,
                    DialogEventHandler(vm),
                    DialogErrorHandler(vm),
                    vm.disposables
                )
            }
            else -> throw UnsupportedOperationException("No confirmed request for kind $kind")
        }
    }
}
