@file:JvmName("PlaceSearchResults")

package app.ui.helpers

import com.daltabex.payway.core.util.exception.WrappedException
import com.google.android.libraries.places.api.model.AutocompletePrediction

/** The same list as autocompletePredictions. */
val PlaceSearchResult.SearchPlaceSuccess.predictions: List<AutocompletePrediction>
    get() = autocompletePredictions

/** The same as e. */
val PlaceSearchResult.Error.error: WrappedException
    get() = e
