/*
 * Posts LastTransactionState.EmptyState to the AccountViewModel's state when built with enabled
 * true; otherwise invoking it does nothing.
 */
package feature.home.viewmodel

import app.home.actions.LastTransactionState

internal class ConditionalEventEmitter(
    private val enabled: Boolean,
    private val viewModel: AccountViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            viewModel.stateLiveData.setValue(LastTransactionState.EmptyState)
        }
    }
}
