/*
 * Settings callback for the my-location flow: on failure it only refreshes the search text, and on
 * success it fetches a location, stores it in the fragment and redraws the location icon.
 */
package app.location

import com.daltabex.payway.util.location.DeviceLocationDelegate
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng

class MyLocationRequestCallback(
    locationRequest: LocationRequest,
    private val fragment: MapFragment
) : DeviceLocationDelegate.LocationSettingsCallback(locationRequest) {

    override fun onSettingsFailed() {
        fragment.updateSearchText()
    }

    override fun onSettingsSatisfied(locationRequest: LocationRequest) {
        fragment.deviceLocationDelegate
            .fetchLocation(locationRequest) { location ->
                fragment.run {
                    // Only latitude and longitude are kept, because the fetched Location is
                    // reduced to a LatLng.
                    currentLocation = LatLng(location.latitude, location.longitude)
                    updateLocationIcon()
                }
            }
    }
}
