/*
 * Reverse-geocodes a map position and publishes the result to the place SDK's lookup state. It
 * uses the geocoding service when PlaceSdk.enabled is false or no platform Geocoder exists.
 * Otherwise it uses platform geocoding filtered by AdminAreaFilter. Results from either source are
 * mapped by GeocodeResultMapper on the io scheduler and delivered on the main thread. The
 * subscription is added to the SDK's disposable.
 */
package app.location

import android.location.Geocoder
import app.ui.helpers.AdminAreaFilter
import app.ui.helpers.GeocodeResultMapper
import com.daltabex.payway.util.ErrorHandler
import com.daltabex.payway.util.PlaceSdk
import com.daltabex.payway.util.ReadyHandler
import com.google.android.gms.maps.model.LatLng
import android.location.Address
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LatLngResolver(val fragment: MapFragment) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        val placeSdk = fragment.placeSdk
        // Formats the position as "lat,lng", e.g. 1.5 and 103.8 give "1.5,103.8"; the same string
        // goes to the service and to the mapper.
        val location = "${latLng.latitude},${latLng.longitude}"
        // The platform Geocoder is used while it is enabled and present, else the geocoding service
        val singeObservable = if (!PlaceSdk.enabled || !Geocoder.isPresent()) {
                // Once this is false, later calls also take this branch unless other code sets the
                // flag back.
                PlaceSdk.enabled = false
                placeSdk.geocodingService.geocode(location, PlaceSdk.lastPlaceId, "en", "en")
            } else {
                PlaceSdk.enabled = true
                val geocodingObservable = Single.create<List<Address>> { PlaceSdk.geocodeLatLng(placeSdk, latLng, 5, it) }
                val mapped = geocodingObservable.map(AdminAreaFilter)
                val fallback = emptyList<Address>()
                // Only this branch turns errors into an empty list; service errors reach
                // ErrorHandler.
                mapped.onErrorReturnItem(fallback)
            }
        val disposable = placeSdk.disposable
        val scheduled = singeObservable.map(GeocodeResultMapper(placeSdk, location)).subscribeOn(Schedulers.io())
        val observed = scheduled.observeOn(AndroidSchedulers.mainThread())
        // ReadyHandler runs when the subscription starts.
        val withReady = observed.doOnSubscribe(ReadyHandler(placeSdk))
        val finished = withReady
        val observer = finished.subscribe({ result -> placeSdk.mutableLookupState.setValue(result) }, ErrorHandler(placeSdk))
        disposable.value.add(observer)
    }
}
