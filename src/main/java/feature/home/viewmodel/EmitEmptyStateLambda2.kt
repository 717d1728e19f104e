/*
 * Posts HomeEvent.ResetEvent to the HomeViewModel state when invoked, the same as
 * EmitEmptyStateLambda.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent

internal class EmitEmptyStateLambda2(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateLiveData.setValue(HomeEvent.ResetEvent)
    }
}
