/*
 * Turns a failed WrappedException into a MerchantState.Error event carrying the status message,
 * the status code and the callbackId it was built with.
 */
package app.miniapp.ui

import com.daltabex.payway.core.util.exception.WrappedException
import app.miniapp.ui.MerchantState.Error

class ErrorForwarder(
    private val viewModel: BusinessViewModel,
    private val callbackId: String
) : (WrappedException) -> Unit {
    override fun invoke(exception: WrappedException) {
        viewModel.mutableEvents.setValue(
            MerchantState.Error(
                exception.status.message,
                exception.status.code,
                callbackId
            )
        )
    }
}
