/*
 * Success callback that passes the last-transaction response to
 * AccountViewModel.handleLastTransaction with the flag set to true.
 */
package feature.home.viewmodel

import app.merchant.model.InStoreLastTransactionResponse

internal class ReloadHomeLambda(
    private val viewModel: AccountViewModel
) : Function1<InStoreLastTransactionResponse, Unit> {
    override fun invoke(it: InStoreLastTransactionResponse) {
        viewModel.handleLastTransaction(it, true)
    }
}
