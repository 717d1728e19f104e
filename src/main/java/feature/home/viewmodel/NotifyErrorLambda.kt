/*
 * Error callback that always publishes LastTransactionState.ErrorState with the status message and
 * display code; unlike EmitErrorUnlessRateLimitedLambda, it does not skip status code "429".
 */
package feature.home.viewmodel

import app.home.actions.LastTransactionState
import com.daltabex.payway.core.util.exception.WrappedException

internal class NotifyErrorLambda(
    private val viewModel: AccountViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        val status = e.status
        viewModel.stateLiveData.setValue(
            LastTransactionState.ErrorState(
                status.message,
                status.errorCodeDisplay()
            )
        )
    }
}
