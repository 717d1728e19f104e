/*
 * Handles the getUserRoles bridge request and ignores its payload. It stores the callback under
 * that key, then runs the repository's observeTypes call through ApiResultHandler with lambdas
 * bound to the view model and its disposables.
 */
package app.miniapp.ui

import app.network.ApiResultHandler
import app.callback2.RequestHandler
import app.callback2.ResponseCallback

class UserRolesHandler(private val fragment: MiniAppDetailFragment) : RequestHandler {
    override fun handle(raw: String, callback: ResponseCallback) {
        // A repeat request replaces the stored callback.
        fragment.bridgeHandlers["getUserRoles"] = callback
        val viewModel = fragment.viewModel
        ApiResultHandler.handle(
            viewModel.repository.observeTypes(),
            RetryOnClick(viewModel),
            ErrorRetryOnClick(viewModel),
            ItemClickAction(viewModel),
            ErrorForwarder(viewModel, ""),
            viewModel.disposables
        )
    }
}
