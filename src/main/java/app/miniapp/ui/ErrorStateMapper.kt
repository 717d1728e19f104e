/*
 * Turns a failed result into a MerchantState.Error that holds the wrapped exception's status
 * message, its code and this mapper's handler key.
 */
package app.miniapp.ui

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorStateMapper(
    private val viewModel: BusinessViewModel,
    private val handlerKey: String
) : (Any) -> Unit {
    override fun invoke(raw: Any) {
        // Anything other than a WrappedException throws ClassCastException.
        val e = raw as WrappedException
        val status = e.status
        viewModel.mutableEvents.setValue(
            MerchantState.Error(status.message, status.code, handlerKey)
        )
    }
}
