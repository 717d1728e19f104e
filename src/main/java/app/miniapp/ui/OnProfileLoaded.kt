/*
 * Success callback for a checkout response that hands the CheckOutValteLioResponse to observers of
 * the view model's events as a single MerchantState event.
 */
package app.miniapp.ui

import app.merchant.model.CheckOutValteLioResponse

class OnProfileLoaded(private val viewModel: BusinessViewModel) :
    (CheckOutValteLioResponse) -> Unit {
    override fun invoke(status: CheckOutValteLioResponse) {
        // Wraps the response unchanged in ValteLioCheckOut.
        viewModel.mutableEvents.setValue(
            MerchantState.ValteLioCheckOut(
                status
            )
        )
    }
}
