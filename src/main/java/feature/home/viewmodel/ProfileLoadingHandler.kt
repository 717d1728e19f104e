/*
 * Publishes ClearEvent with setValue, so it must be invoked on the main thread.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent

/**
 * Shows the progress indicator while the business profile loads.
 */
internal class ProfileLoadingHandler(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(HomeEvent.ClearEvent)
    }
}
