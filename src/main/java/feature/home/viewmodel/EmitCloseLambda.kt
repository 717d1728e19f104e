/*
 * When invoked, sets the AccountViewModel's transaction state to IdleState, as
 * EmitBalanceRefreshLambda also does.
 */
package feature.home.viewmodel

import app.home.actions.LastTransactionState

internal class EmitCloseLambda(
    private val viewModel: AccountViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(LastTransactionState.IdleState)
    }
}
