/*
 * Publishes ResetEvent with setValue, so it must be invoked on the main thread.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent

/**
 * Hides the progress indicator once the business profile request has ended either way.
 */
internal class ProfileCompleteHandler(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(HomeEvent.ResetEvent)
    }
}
