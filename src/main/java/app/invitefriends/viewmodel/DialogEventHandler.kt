/*
 * Posts a transaction to dialogEvents as PinDialogArgs.EmptyPinDialogArgs, on the main thread like
 * every setValue call.
 */
package app.invitefriends.viewmodel

import app.merchant.model.Transaction
import app.cashier.dialog.PinDialogArgs

class DialogEventHandler(private val viewModel: ReferralLinkViewModel) : (Transaction) -> Unit {

    override fun invoke(tran: Transaction) {
        viewModel.dialogEvents.setValue(PinDialogArgs.EmptyPinDialogArgs(tran))
    }
}
