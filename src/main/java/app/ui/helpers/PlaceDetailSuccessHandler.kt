/*
 * When invoked, publishes a fetched place response to the PlaceSdk results, wrapped as
 * FetchedPlaceDetailSuccess.
 */
package app.ui.helpers

import com.daltabex.payway.util.PlaceSdk
import com.google.android.libraries.places.api.net.FetchPlaceResponse

class PlaceDetailSuccessHandler(private val sdk: PlaceSdk) : (FetchPlaceResponse) -> Unit {

    override fun invoke(detail: FetchPlaceResponse) =
        sdk.mutablePlaceResults.setValue(PlaceSearchResult.FetchedPlaceDetailSuccess(detail))
}
