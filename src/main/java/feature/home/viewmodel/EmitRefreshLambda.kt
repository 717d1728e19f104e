/*
 * When invoked, always sets the AccountViewModel's transaction state to
 * LastTransactionState.EmptyState.
 */
package feature.home.viewmodel

import app.home.actions.LastTransactionState

internal class EmitRefreshLambda(
    private val viewModel: AccountViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(LastTransactionState.EmptyState)
    }
}
