/*
 * Serves the getOutlets bridge request by reading businessid from the JSON payload and fetching
 * loadAlerts for it. It posts Completed, Dismissed or an untagged Error to events, and passes
 * success to ItemSelectedAction.
 */
package app.miniapp.ui

import app.callback2.RequestHandler
import app.callback2.ResponseCallback
import app.network.ApiResultHandler
import com.google.gson.JsonObject

class OutletsRequestHandler(private val host: MiniAppDetailFragment) : RequestHandler {
    private val viewModel: BusinessViewModel get() = host.viewModel
    override fun handle(data: String, callback: ResponseCallback) {
        data?.let {
            // The callback is stored before parsing, so it stays registered even if the payload
            // cannot be read.
            host.bridgeHandlers["getOutlets"] = callback
            val params = host.gson.fromJson(it, JsonObject::class.java) as JsonObject
            // A missing businessid becomes an empty id and the request still goes out; for
            // example, {} sends loadAlerts with an empty id.
            val id = params.get("businessid")?.asString ?: ""
            ApiResultHandler.handle(
                viewModel.repository.loadAlerts(id),
                onStart = { viewModel.mutableEvents.setValue(MerchantState.Completed) },
                onFinish = { viewModel.mutableEvents.setValue(MerchantState.Dismissed) },
                onSuccess = ItemSelectedAction(viewModel),
                onError =  { e -> viewModel.mutableEvents.setValue(
                    MerchantState.Error(e.status.message, e.status.code, "")
                ) },
                disposables = viewModel.disposables
            )
        }
    }
}
