/*
 * Requests the current location for the my-location icon. Unlike DeviceLocationRequester, it shows
 * no detecting state and drops errors through IgnoreErrorHandler.
 */
package app.location

import android.location.Location
import com.daltabex.payway.util.location.DeviceLocationDelegate
import com.google.android.gms.maps.model.LatLng

class MyLocationRequester(
    private val fragment: MapFragment
) : () -> Unit {

    override fun invoke() {
        fragment.run {
            deviceLocationDelegate.requestCurrentLocation(
                fragment,
                MyLocationRequestCallback(DeviceLocationDelegate.createLocationRequest(), fragment),
                { location: Location? ->
                    if (location != null)
                        // A null location keeps the previous currentLocation, but the icon is
                        // updated either way.
                        currentLocation = LatLng(location.latitude, location.longitude)
                    updateLocationIcon()
                },
                IgnoreErrorHandler
            )
        }
    }
}
