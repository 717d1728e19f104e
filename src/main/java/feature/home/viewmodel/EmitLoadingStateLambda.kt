/*
 * Posts HomeEvent.ClearEvent to the HomeViewModel state when invoked, the same as
 * EmitIdleStateLambda.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent

internal class EmitLoadingStateLambda(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(HomeEvent.ClearEvent)
    }
}
