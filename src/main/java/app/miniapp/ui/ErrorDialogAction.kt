package app.miniapp.ui

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorDialogAction(
    private val viewModel: BusinessViewModel,
    private val screenName: String
) : Function1<WrappedException, Unit> {

    /**
     * Turns the exception's status message and code into an Error event tagged with screenName.
     */
    override fun invoke(error: WrappedException) {
        viewModel.mutableEvents.j(
            MerchantState.Error(
                message = error.status.message,
                code = error.status.code,
                screenName = screenName
            )
        )
    }
}
