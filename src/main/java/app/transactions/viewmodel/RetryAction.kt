/*
 * A no-argument callback that sets the view model's state to Idle.
 */
package app.transactions.viewmodel

import app.result.Result

class RetryAction(val viewModel: TransactionsViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.mutableState.value = Result.Idle
    }
}
