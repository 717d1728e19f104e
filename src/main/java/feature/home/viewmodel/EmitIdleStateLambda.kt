/*
 * When invoked, posts HomeEvent.ClearEvent to the HomeViewModel's state LiveData.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent

internal class EmitIdleStateLambda(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(HomeEvent.ClearEvent)
    }
}
