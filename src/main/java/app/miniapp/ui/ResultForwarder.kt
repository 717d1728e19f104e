/*
 * Forwards loaded business profiles to the view model as a BusinessProfilesLoaded event.
 */
package app.miniapp.ui

import app.merchant.model.BusinessProfilesValteLioResponse


class ResultForwarder(private val viewModel: BusinessViewModel) : (BusinessProfilesValteLioResponse) -> Unit {
    override fun invoke(response: BusinessProfilesValteLioResponse) {
        viewModel.mutableEvents.setValue(MerchantState.BusinessProfilesLoaded(response.businessProfiles))
    }
}
