/*
 * When a business-profile response arrives, reloads the transactions pager with load(false) and
 * ignores the response itself.
 */
package transactions

import app.merchant.model.DefaultBusinessProfileResponse

class RefreshTransactionsAction(private val viewModel: TransactionsViewModel) :
    Function1<DefaultBusinessProfileResponse, Unit> {

    override fun invoke(p1: DefaultBusinessProfileResponse) {

        viewModel.pager.load(false)
    }
}
