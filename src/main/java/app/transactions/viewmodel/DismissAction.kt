/*
 * A no-argument callback that sets the view model's state to Loading.
 */
package app.transactions.viewmodel

import app.result.Result

class DismissAction(val viewModel: TransactionsViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.mutableState.value = Result.Loading
    }
}
