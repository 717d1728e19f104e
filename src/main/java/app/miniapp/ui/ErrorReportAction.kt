/*
 * Reports a WrappedException as a MerchantState.Error event. It carries the exception status's
 * message and code, with handlerKey set to the screenName this action was built with.
 */
package app.miniapp.ui

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorReportAction(
    private val viewModel: BusinessViewModel,
    private val screenName: String
) : Function1<WrappedException, Unit> {

    override fun invoke(error: WrappedException) {
        viewModel.mutableEvents.setValue(
            MerchantState.Error(
                message = error.status.message,
                errorCode = error.status.code,
                handlerKey = screenName
            )
        )
    }
}
