/*
 * Shows the detecting-location state, then requests the current location through the fragment's
 * delegate, passing a settings callback, a result handler and an error handler.
 */
package app.location

import com.daltabex.payway.util.location.DeviceLocationDelegate

class DeviceLocationRequester(
    private val fragment: MapFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showDetectingLocation()
        fragment.deviceLocationDelegate.requestCurrentLocation(
            fragment,
            DeviceLocationRequestCallback(DeviceLocationDelegate.createLocationRequest(), fragment),
            fragment::onDeviceCurrentLocationRequested,
            {
                // On failure the search text is refreshed first, then a generic error is shown.
                fragment.updateSearchText()
                fragment.showGenericError()
            }
        )
    }
}
