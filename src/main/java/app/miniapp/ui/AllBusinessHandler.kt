/*
 * Handles the page's getAllBusiness bridge request and ignores its payload. It stores the callback
 * under that key, then runs the repository's observeTerms call through ApiResultHandler with
 * lambdas that post the view model's states.
 */
package app.miniapp.ui

import app.network.ApiResultHandler
import app.callback2.RequestHandler
import app.callback2.ResponseCallback

class AllBusinessHandler(private val fragment: MiniAppDetailFragment) : RequestHandler {
    override fun handle(raw: String, callback: ResponseCallback) {
        // A repeat request replaces the stored callback.
        fragment.bridgeHandlers["getAllBusiness"] = callback
        val viewModel = fragment.viewModel
        ApiResultHandler.handle(
            viewModel.repository.observeTerms(),
            CompletedCloseLambda(viewModel),
            DismissedStateLambda(viewModel),
            ResultForwarder(viewModel),
            ErrorStateMapper(viewModel, ""),
            viewModel.disposables
        )
    }
}
