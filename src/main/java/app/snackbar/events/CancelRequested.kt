/*
 * Action that, when invoked, publishes UiResult.Loading on the view model's mutableEvents.
 */
package app.snackbar.events

import app.map.UiResult

class CancelRequested(private val viewModel: EventViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.value = UiResult.Loading
    }
}
