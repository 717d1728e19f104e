/*
 * Bridges the settings outcome back to MapFragment: a failure only refreshes the search text,
 * while success fetches a location with the request it was handed and passes it to the fragment's
 * handler.
 */
package app.location

import com.daltabex.payway.util.location.DeviceLocationDelegate
import com.google.android.gms.location.LocationRequest

class DeviceLocationRequestCallback(
    locationRequest: LocationRequest,
    private val fragment: MapFragment
) : DeviceLocationDelegate.LocationSettingsCallback(locationRequest) {

    override fun onSettingsFailed() {
        fragment.updateSearchText()
    }

    override fun onSettingsSatisfied(locationRequest: LocationRequest) {
        fragment.deviceLocationDelegate
            .fetchLocation(locationRequest, fragment::onDeviceCurrentLocationRequested)
    }
}
