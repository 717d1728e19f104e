/*
 * States a place search can publish: idle, loading, autocomplete predictions, fetched place
 * details, or an error.
 */
package app.ui.helpers

import com.daltabex.payway.core.util.exception.WrappedException
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceResponse

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed class PlaceSearchResult {
    object Idle : PlaceSearchResult()
    object Loading : PlaceSearchResult()
    data class SearchPlaceSuccess(val autocompletePredictions: List<AutocompletePrediction>) : PlaceSearchResult()
    data class FetchedPlaceDetailSuccess(val placeResponse: FetchPlaceResponse) : PlaceSearchResult()
    data class Error(val e: WrappedException) : PlaceSearchResult()
}
