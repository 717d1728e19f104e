/*
 * Serves the getProfile bridge request by keeping the callback in the host's bridgeHandlers and
 * loading observeOptions through ApiResultHandler. Start posts Completed, finish posts Dismissed,
 * success posts UserProfileLoaded with the user profile, and errors post an untagged Error.
 */
package app.miniapp.ui

import app.callback2.RequestHandler
import app.callback2.ResponseCallback
import app.network.ApiResultHandler

class ProfileRequestHandler(private val host: MiniAppDetailFragment) : RequestHandler {
    /**
     * This is read through host on each access, so the handler keeps no view model of its own.
     */
    private val viewModel: BusinessViewModel get() = host.viewModel
    override fun handle(data: String, callback: ResponseCallback) {
        host.bridgeHandlers["getProfile"] = callback
        ApiResultHandler.handle(
            viewModel.repository.observeOptions(),
            onStart = {
                viewModel.mutableEvents.setValue(MerchantState.Completed)
            },
            onFinish = {
                viewModel.mutableEvents.setValue(MerchantState.Dismissed)
            },
            onSuccess = { data ->
                viewModel.mutableEvents.setValue(MerchantState.UserProfileLoaded(data.userProfile))
            },
            onError = { e ->
                viewModel.mutableEvents.setValue(MerchantState.Error(e.status.message, e.status.code, ""))
            },
            disposables = viewModel.disposables
        )
    }
}
