/*
 * Adapts the Places prediction Task to an RxJava Single: subscribe starts the query and attaches
 * listeners that end the Single.
 */
package app.location

import app.ui.helpers.PredictionsHandler
import com.daltabex.payway.util.PlaceSdk
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Asks the Places client for the predictions of request; the list (or the failure) goes to the
 * subscriber while it is still subscribed.
 */
class AutocompleteCallable(
    private val sdk: PlaceSdk,
    private val request: FindAutocompletePredictionsRequest
) : SingleOnSubscribe<List<AutocompletePrediction>> {

    override fun subscribe(emitter: SingleEmitter<List<AutocompletePrediction>>) {
        // A new query runs for every subscription; on success the predictions are handed to
        // PredictionsHandler together with the emitter.
        sdk.placesClient.value.findAutocompletePredictions(request)
            .addOnSuccessListener { PredictionsHandler(sdk, emitter)(it) }
            .addOnFailureListener { error -> if (!emitter.isDisposed) emitter.onError(error) }
    }
}
