package app.location

import android.location.Geocoder
import app.businessprofile.TippingStatusCallback
import app.callbacks.SuccessCallback
import app.cashback.ui3.ItemCallback
import app.dispatch.DelegatingCallback
import app.merchant.FunctionAdapter
import app.merchant.FunctionConsumer
import app.ui.helpers.AdminAreaFilter
import app.ui.helpers.GeocodeResultMapper
import com.daltabex.payway.util.ErrorHandler
import com.daltabex.payway.util.PlaceSdk
import com.daltabex.payway.util.ReadyHandler
import com.google.android.gms.maps.model.LatLng

/**
 * Reverse-geocodes a coordinate and delivers the result through placeSdk.
 */
class LatLngResolver(val fragment: MapFragment) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        val placeSdk = fragment.placeSdk
        val location = "${latLng.u},${latLng.v}"
        // The platform Geocoder is used while it is enabled and present, else the geocoding service
        val singeObservable = if (!PlaceSdk.enabled || !Geocoder.isPresent()) {
                PlaceSdk.enabled = false
                placeSdk.geocodingService.geocode(location, PlaceSdk.lastPlaceId, "en", "en")
            } else {
                PlaceSdk.enabled = true
                val geocodingObservable = pk.a_2(TippingStatusCallback(5, placeSdk, latLng))
                val mapped = pk.j_2(geocodingObservable, ItemCallback(26, AdminAreaFilter.instance))
                // Throws if the fallback value is absent instead of running without one.
                val fallback = dl.c0_2.u ?: throw NullPointerException("value is null")
                pk.l_2(mapped, fallback)
            }
        val disposable = placeSdk.disposable
        // The request text built above goes with the result into the mapper.
        val scheduled = pk.g_2(singeObservable, GeocodeResultMapper(placeSdk, location)).e(yk.a_2.b)
        val observed = pk.k_2(scheduled, fk.a_2.a())
        val withReady = pk.e(observed, FunctionConsumer(7, ReadyHandler(placeSdk)))
        val finished = pk.d_2(withReady, DelegatingCallback(13, placeSdk))
        val observer = lk.d_2(SuccessCallback(22, placeSdk), FunctionAdapter(1, ErrorHandler(placeSdk)))
        finished.a(observer)
        // The observer is handed to placeSdk.disposable after subscribing.
        disposable.c(observer)
    }
}
