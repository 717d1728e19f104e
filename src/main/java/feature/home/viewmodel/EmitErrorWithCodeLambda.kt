/*
 * Error callback that posts a HomeEvent.ErrorEvent built from the status message and the raw
 * status code, not the errorCodeDisplay() value the sibling handlers use.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class EmitErrorWithCodeLambda(
    private val viewModel: HomeViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        val status = e.status
        viewModel.stateLiveData.setValue(
            HomeEvent.ErrorEvent(
                status.message,
                status.code
            )
        )
    }
}
