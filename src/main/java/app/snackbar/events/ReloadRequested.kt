/*
 * Action that, when invoked, publishes UiResult.Dismissed on the view model's mutableEvents.
 */
package app.snackbar.events

import app.map.UiResult

class ReloadRequested(private val viewModel: EventViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.value = UiResult.Dismissed
    }
}
