/*
 * Action that, when invoked, publishes UiResult.Completed on the view model's mutableEvents.
 */
package app.snackbar.events

import app.map.UiResult

class RetryRequested(private val viewModel: EventViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.value = UiResult.Completed
    }
}
