/*
 * Posts NoConnection to the view model's result when the exception is a network error, and Error
 * otherwise.
 */
package app.ui.category

import app.ui3.ListState
import com.daltabex.payway.core.util.exception.WrappedException

class ExceptionResultHandler(private val viewModel: PaymentViewModel) : (WrappedException) -> Unit {

    override fun invoke(e: WrappedException) {
        viewModel.mutableResult.setValue(if (e.isNetworkError) ListState.NoConnection(e) else ListState.Error(e))
    }
}
