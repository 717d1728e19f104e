/*
 * Adapts Geocoder's asynchronous listener to an RxJava Single: addresses or an error reach the
 * emitter only while it is undisposed, and a null error message is replaced by a fixed fallback
 * text.
 */
package app.ui.helpers

import android.location.Address
import android.location.Geocoder
import io.reactivex.SingleEmitter

class GeocodeCallback(private val emitter: SingleEmitter<List<Address>>) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(addresses)
        }
    }

    override fun onError(errorMessage: String?) {
        if (!emitter.isDisposed()) {
            emitter.onError(Exception(errorMessage ?: "Something went wrong with Geocoder"))
        }
    }
}
