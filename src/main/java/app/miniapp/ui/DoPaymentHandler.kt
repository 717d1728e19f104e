/*
 * Handles the doPayment bridge request. It stores the callback under that key and parses the
 * payload as checkout data. It then sends the amount, the currency and the mini app id through the
 * repository, with refresh, clear, loaded and failure lambdas bound to the view model.
 */
package app.miniapp.ui

import app.network.ApiResultHandler
import app.callback2.RequestHandler
import app.callback2.ResponseCallback
import app.merchant.model.CheckOutHandlerResponse

class DoPaymentHandler(private val fragment: MiniAppDetailFragment) : RequestHandler {
    override fun handle(raw: String, callback: ResponseCallback) {
        fragment.bridgeHandlers["doPayment"] = callback
        val checkOutData = fragment.gson.fromJson(raw, CheckOutHandlerResponse::class.java)
        // If the fragment has no mini app, or the mini app has no id, no request is made.
        fragment.miniAppData?.id?.let {
            val viewModel = fragment.viewModel
            ApiResultHandler.handle(
                viewModel.repository.loadStatementRange(checkOutData.amount, checkOutData.currency, it),
                RefreshAction(viewModel),
                ClearAction(viewModel),
                OnProfileLoaded(viewModel),
                OnPaymentFailed(viewModel),
                viewModel.disposables
            )
        }
    }
}
