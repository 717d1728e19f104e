/*
 * Turns a failed call into a MerchantState.Error event that carries the error's status message and
 * code, plus the fixed message given at construction.
 */
package app.miniapp.ui

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorMessageAction(private val viewModel: BusinessViewModel, private val message: String) :
    (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        viewModel.mutableEvents.setValue(
            MerchantState.Error(
                error.status.message,
                error.status.code,
                message
            )
        )
    }
}
