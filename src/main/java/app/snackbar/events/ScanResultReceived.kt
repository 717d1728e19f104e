/*
 * Callback that publishes the whole QrResponse as UiResult.ResultGetQr on mutableEvents.
 */
package app.snackbar.events

import app.map.UiResult
import app.merchant.model.QrResponse

class ScanResultReceived(private val viewModel: EventViewModel) : (QrResponse) -> Unit {
    override fun invoke(it: QrResponse) {
        viewModel.mutableEvents.value = UiResult.ResultGetQr(it)
    }
}
