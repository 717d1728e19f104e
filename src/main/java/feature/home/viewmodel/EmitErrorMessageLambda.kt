/*
 * Error callback that turns a WrappedException into a HomeEvent.ErrorEvent on the HomeViewModel,
 * using the exception's own message and the status's display code.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent
import com.daltabex.payway.core.util.exception.WrappedException

internal class EmitErrorMessageLambda(
    private val viewModel: HomeViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.stateLiveData.setValue(
            HomeEvent.ErrorEvent(
                e.message,
                e.status.errorCodeDisplay()
            )
        )
    }
}
