package app.miniapp.ui

import app.merchant.model.BusinessProfilesValteLioResponse
import app.miniapp.ui.MiniAppServicesEvent.AllBusinessLoaded

/**
 * Turns a business profiles response into AllBusinessLoaded, which the fragment answers to the
 * getAllBusiness request.
 */
class ResultForwarder(private val viewModel: MiniAppServicesViewModel) : (BusinessProfilesValteLioResponse) -> Unit {
    override fun invoke(response: BusinessProfilesValteLioResponse) {
        viewModel.mutableEvents.send(AllBusinessLoaded(response.businessProfiles))
    }
}
