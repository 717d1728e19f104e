/*
 * Action that, when invoked, publishes UiResult.Idle on the view model's mutableEvents.
 */
package app.snackbar.events

import app.map.UiResult

class DismissRequested(private val viewModel: EventViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.value = UiResult.Idle
    }
}
