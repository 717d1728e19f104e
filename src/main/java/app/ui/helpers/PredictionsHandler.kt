/*
 * Unpacks an autocomplete response and delivers its prediction list to an RxJava Single, skipping
 * delivery once the subscriber has disposed.
 */
package app.ui.helpers

import com.daltabex.payway.util.PlaceSdk
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import io.reactivex.SingleEmitter

class PredictionsHandler(
    private val sdk: PlaceSdk,
    private val emitter: SingleEmitter<List<AutocompletePrediction>>
) : (FindAutocompletePredictionsResponse) -> Unit {

    override fun invoke(response: FindAutocompletePredictionsResponse) {
        // Predictions are read before the disposal check, so unpacking happens even when nothing
        // is emitted.
        val results = response.autocompletePredictions
        if (!emitter.isDisposed()) {
            emitter.onSuccess(results)
        }
    }
}
