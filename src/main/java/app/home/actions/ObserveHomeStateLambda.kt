/*
 * Sends a request that sets the favorite flag of the current merchant's business profile to false.
 * It wires the view model's four handlers to the start, success, error and finish of that request.
 * The profile id comes from the session state and is null when there is no state or merchant. The
 * view model's disposables are passed along so the subscription is tracked with them.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment
import feature.home.viewmodel.ProfileCompleteHandler
import feature.home.viewmodel.ProfileErrorHandler
import feature.home.viewmodel.ProfileLoadingHandler
import feature.home.viewmodel.ProfileSuccessHandler
import app.network.ApiResultHandler

class ObserveHomeStateLambda(private val homeFragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = homeFragment.getViewModel2()
        ApiResultHandler.handle(
            single = viewModel.businessProfileRepository.setFavorite(
                homeFragment.session.state?.merchant?.businessProfileId, false
            ),
            onSuccess = ProfileSuccessHandler(viewModel),
            onError = ProfileErrorHandler(viewModel),
            onStart = ProfileLoadingHandler(viewModel),
            onFinish = ProfileCompleteHandler(viewModel),
            disposables = viewModel.disposables
        )
    }
}
