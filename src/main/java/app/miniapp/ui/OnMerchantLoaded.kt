/*
 * Success callback for checkTransaction that posts the CheckTransactionValteLioResponse to the
 * view model's events as MerchantState.ValteLioCheckTranStatus.
 */
package app.miniapp.ui

import app.merchant.model.CheckTransactionValteLioResponse

class OnMerchantLoaded(private val viewModel: BusinessViewModel) :
    (CheckTransactionValteLioResponse) -> Unit {
    override fun invoke(status: CheckTransactionValteLioResponse) {
        // Wraps the response unchanged in ValteLioCheckTranStatus.
        viewModel.mutableEvents.setValue(
            MerchantState.ValteLioCheckTranStatus(status)
        )
    }
}
