/*
 * When invoked, publishes autocomplete predictions to the PlaceSdk results as a SearchPlaceSuccess
 * state.
 */
package app.ui.helpers

import com.daltabex.payway.util.PlaceSdk
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PredictionSuccessHandler(private val sdk: PlaceSdk) : (List<AutocompletePrediction>) -> Unit {

    override fun invoke(predictions: List<AutocompletePrediction>) =
        sdk.mutablePlaceResults.setValue(PlaceSearchResult.SearchPlaceSuccess(predictions))
}
