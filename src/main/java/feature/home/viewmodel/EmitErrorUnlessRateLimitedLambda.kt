/*
 * Error callback that publishes LastTransactionState.ErrorState with the status message and
 * display code, except when the status code is the string "429", in which case the current state
 * is left unchanged.
 */
package feature.home.viewmodel

import app.home.actions.LastTransactionState
import com.daltabex.payway.core.util.exception.WrappedException

internal class EmitErrorUnlessRateLimitedLambda(
    private val viewModel: AccountViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        val status = e.status
        if (status.code != "429") {
            viewModel.stateLiveData.setValue(
                LastTransactionState.ErrorState(
                    status.message,
                    status.errorCodeDisplay()
                )
            )
        }
    }
}
