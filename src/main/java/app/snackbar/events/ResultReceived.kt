/*
 * Callback for a ZoneValidationResponse that publishes only its isValidZone flag, wrapped in
 * UiResult.ResultZoneValidation, to mutableEvents.
 */
package app.snackbar.events

import app.map.UiResult
import app.merchant.model.ZoneValidationResponse

class ResultReceived(private val viewModel: EventViewModel) : (ZoneValidationResponse) -> Unit {
    override fun invoke(it: ZoneValidationResponse) {
        viewModel.mutableEvents.value = UiResult.ResultZoneValidation(it.isValidZone)
    }
}
