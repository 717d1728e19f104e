/*
 * Forwards a failure to the view model's dialogEvents; because it uses setValue, it must be
 * invoked on the main thread.
 */
package app.invitefriends.viewmodel

import com.daltabex.payway.core.util.exception.WrappedException
import app.cashier.dialog.PinDialogArgs

class DialogErrorHandler(private val viewModel: ReferralLinkViewModel) : (WrappedException) -> Unit{

    override fun invoke(e : WrappedException) {
        // Errors go to the dialog as PinDialogArgs.Error.
        viewModel.dialogEvents.setValue(PinDialogArgs.Error(e))
    }
}
