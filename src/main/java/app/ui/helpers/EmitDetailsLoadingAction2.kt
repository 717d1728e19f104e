/*
 * When invoked, sets the PlaceSdk place results to Loading.
 */
package app.ui.helpers

import com.daltabex.payway.util.PlaceSdk

class EmitDetailsLoadingAction2(private val sdk: PlaceSdk) : () -> Unit {

    override fun invoke() = sdk.mutablePlaceResults.setValue(PlaceSearchResult.Loading)
}
