/*
 * The fetched profile itself is not published. The event carries preference.state, read at the
 * moment the handler runs.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent
import app.merchant.model.BusinessProfileResponse

/**
 * Once the business profile has been fetched, the stored account is published again so the home
 * screen shows it; with no stored account nothing is published.
 */
internal class ProfileSuccessHandler(
    private val viewModel: HomeViewModel
) : Function1<BusinessProfileResponse, Unit> {
    override fun invoke(profile: BusinessProfileResponse) {
        // A null state skips the event and leaves the previous one in place.
        viewModel.preference.state?.let {
            viewModel.stateLiveData.setValue(HomeEvent.UserAccountUpdatedEvent(it))
        }
    }
}
