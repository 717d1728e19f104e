/*
 * Serves the getStaffs bridge request by reading businessid from the JSON payload and fetching
 * loadCategory for it. It posts Completed, Dismissed or an untagged Error to events, and passes
 * success to ErrorResultAction.
 */
package app.miniapp.ui

import app.callback2.RequestHandler
import app.callback2.ResponseCallback
import app.network.ApiResultHandler
import com.google.gson.JsonObject

class StaffsRequestHandler(private val host: MiniAppDetailFragment) : RequestHandler {
    private val viewModel: BusinessViewModel get() = host.viewModel
    override fun handle(data: String, callback: ResponseCallback) {
        data?.let {
            host.bridgeHandlers["getStaffs"] = callback
            // The result is cast to a nullable type, so a null parse result falls through to the
            // id check instead of failing the cast.
            val params = host.gson.fromJson(it, JsonObject::class.java) as JsonObject?
            val id = params?.get("businessid")?.asString
            // Without businessid, nothing is fetched and no event is posted, yet the callback
            // stays registered; for example, {"businessid":"7"} calls loadCategory("7"), while {}
            // does nothing.
            if (id != null) {
                ApiResultHandler.handle(
                    viewModel.repository.loadCategory(id),
                    onStart = { viewModel.mutableEvents.setValue(
                        MerchantState.Completed
                    ) },
                    onFinish = { viewModel.mutableEvents.setValue(
                        MerchantState.Dismissed
                    ) },
                    onSuccess = ErrorResultAction(viewModel),
                    onError =  { e -> viewModel.mutableEvents.setValue(
                        MerchantState.Error(e.status.message, e.status.code, "")
                    ) },
                    disposables = viewModel.disposables
                )
            }
        }
    }
}
