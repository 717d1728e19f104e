/*
 * Callback that publishes a WrappedException as UiResult.ErrorZoneValidation, the error
 * counterpart of ResultReceived's zone-validation result.
 */
package app.snackbar.events

import app.map.UiResult
import com.daltabex.payway.core.util.exception.WrappedException

class WrappedFailureReceived(private val viewModel: EventViewModel) : (WrappedException) -> Unit {
    override fun invoke(it: WrappedException) {
        viewModel.mutableEvents.value = UiResult.ErrorZoneValidation(it)
    }
}
