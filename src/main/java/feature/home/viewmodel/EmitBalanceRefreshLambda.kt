/*
 * Callback that, when invoked, sets the AccountViewModel's transaction state to
 * LastTransactionState.IdleState.
 */
package feature.home.viewmodel

import app.home.actions.LastTransactionState

internal class EmitBalanceRefreshLambda(
    private val viewModel: AccountViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(LastTransactionState.IdleState)
    }
}
