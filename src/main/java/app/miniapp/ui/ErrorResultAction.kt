/*
 * Takes the cashiers list from a CashiersValteLioResponse and posts it to the view model's events
 * as a MerchantState.CashiersLoaded event.
 */
package app.miniapp.ui

import app.merchant.model.CashiersValteLioResponse

class ErrorResultAction(private val viewModel: BusinessViewModel) : (CashiersValteLioResponse) -> Unit {
    override fun invoke(result: CashiersValteLioResponse) {
        viewModel.mutableEvents.setValue(MerchantState.CashiersLoaded(result.cashiers))
    }
}
