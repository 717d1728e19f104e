/*
 * Wraps a given exception in an Error state and sets it on the PlaceSdk results.
 */
package app.ui.helpers

import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.util.PlaceSdk

class PlaceErrorHandler(private val sdk: PlaceSdk) : (WrappedException) -> Unit {

    override fun invoke(t: WrappedException) = sdk.mutablePlaceResults.setValue(PlaceSearchResult.Error(t))
}
