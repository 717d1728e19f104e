/*
 * Success callback that wraps the service of a MiniAppDetailResponse in
 * HomeEvent.ValteLioDetailsEvent and posts it to the HomeViewModel state.
 */
package feature.home.viewmodel

import app.home.actions.HomeEvent
import app.merchant.model.MiniAppDetailResponse

internal class EmitResultLambda(
    private val viewModel: HomeViewModel
) : Function1<MiniAppDetailResponse, Unit> {
    override fun invoke(e: MiniAppDetailResponse) {
        viewModel.stateLiveData.setValue(HomeEvent.ValteLioDetailsEvent(e.service))
    }
}
