/*
 * Serves the getBusiness bridge request: it keeps the caller's callback in the host's
 * bridgeHandlers and loads observeRecent through ApiResultHandler. Each of the start, finish,
 * success and error stages posts a MerchantState to the view model's events.
 */
package app.miniapp.ui

import app.callback2.RequestHandler
import app.callback2.ResponseCallback
import app.network.ApiResultHandler

class BusinessRequestHandler(private val host: MiniAppDetailFragment) : RequestHandler {
    private val viewModel: BusinessViewModel get() = host.viewModel
    override fun handle(data: String, callback: ResponseCallback) {
        // The callback is stored here, not called, and a later getBusiness request overwrites it
        // under the same key.
        host.bridgeHandlers["getBusiness"] = callback
        ApiResultHandler.handle(
            viewModel.repository.observeRecent(),
            onStart = {
                viewModel.mutableEvents.setValue(MerchantState.Completed)
            },
            onFinish = {
                viewModel.mutableEvents.setValue(MerchantState.Dismissed)
            },
            onSuccess = { data ->
                viewModel.mutableEvents.setValue(MerchantState.BusinessProfileLoaded(data.businessProfile))
            },
            onError = { e ->
                viewModel.mutableEvents.setValue(MerchantState.Error(e.status.message, e.status.code, ""))
            },
            disposables = viewModel.disposables
        )
    }
}
