/*
 * Hands a fetched place response to an RxJava Single emitter when invoked, doing nothing once the
 * subscriber has disposed.
 */
package app.ui.helpers

import com.daltabex.payway.util.PlaceSdk
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import io.reactivex.SingleEmitter

class PlaceDetailEmitter(
    private val sdk: PlaceSdk,
    private val emitter: SingleEmitter<FetchPlaceResponse>
) : (FetchPlaceResponse) -> Unit {

    override fun invoke(detail: FetchPlaceResponse) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(detail)
        }
    }
}
