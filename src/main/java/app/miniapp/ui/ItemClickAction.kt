/*
 * Takes a roles response and emits MerchantState.RolesLoaded, carrying that response's roles, into
 * the view model's events.
 */
package app.miniapp.ui

import app.merchant.model.RolesValteLioResponse

class ItemClickAction(
    private val viewModel: BusinessViewModel
) : Function1<RolesValteLioResponse, Unit> {

    override fun invoke(response: RolesValteLioResponse) {
        viewModel.mutableEvents.setValue(MerchantState.RolesLoaded(response.roles))
    }
}
