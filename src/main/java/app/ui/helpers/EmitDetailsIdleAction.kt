/*
 * When invoked, sets the PlaceSdk place results to Idle.
 */
package app.ui.helpers

import com.daltabex.payway.util.PlaceSdk

class EmitDetailsIdleAction(private val sdk: PlaceSdk) : () -> Unit {

    override fun invoke() = sdk.mutablePlaceResults.setValue(PlaceSearchResult.Idle)
}
