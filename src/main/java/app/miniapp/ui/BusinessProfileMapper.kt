package app.miniapp.ui

import app.merchant.model.BusinessProfileValteLioResponse

class BusinessProfileMapper(
    private val viewModel: BusinessViewModel
) : (Any) -> Unit {
    override fun invoke(raw: Any) {
        // The result must be a BusinessProfileValteLioResponse; anything else throws
        // ClassCastException.
        val response = raw as BusinessProfileValteLioResponse
        viewModel.mutableEvents.setValue(
            MerchantState.BusinessProfileLoaded(response.businessProfile)
        )
    }
}
