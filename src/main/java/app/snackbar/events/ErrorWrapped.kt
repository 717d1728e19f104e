/*
 * Exception callback with the same effect as ErrorReceived: the given WrappedException is
 * published as UiResult.Error through mutableEvents.
 */
package app.snackbar.events

import app.map.UiResult
import com.daltabex.payway.core.util.exception.WrappedException

class ErrorWrapped(private val viewModel: EventViewModel) : (WrappedException) -> Unit {
    override fun invoke(it: WrappedException) {
        viewModel.mutableEvents.value = UiResult.Error(it)
    }
}
