/*
 * Takes an outlets response and emits MerchantState.OutletsLoaded, carrying that response's
 * outlets, into the view model's mutable events.
 */
package app.miniapp.ui

import app.merchant.model.OutletsValteLioResponse

class ItemSelectedAction(
    private val viewModel: BusinessViewModel
) : Function1<OutletsValteLioResponse, Unit> {

    override fun invoke(response: OutletsValteLioResponse) {
        viewModel.mutableEvents.setValue(MerchantState.OutletsLoaded(response.outlets))
    }
}
