package app.miniapp.ui

import app.merchant.model.BusinessProfileValteLioResponse

class BusinessProfileMapper(
    private val viewModel: MiniAppServicesViewModel
) : (Any) -> Unit {
    override fun invoke(raw: Any) {
        // The result must be a BusinessProfileValteLioResponse; anything else throws
        // ClassCastException.
        val response = raw as BusinessProfileValteLioResponse
        viewModel.mutableEvents.emit(
            MerchantState.BusinessProfileLoaded(response.businessProfile)
        )
    }
}
