/*
 * Handles place-search outcomes for MapFragment: a found place moves the camera, an ApiException
 * shows the no-connection dialog, and any other failure shows the generic error.
 */
package app.location

import app.location.AddressSearchFragment.PlaceSearchCallbacks
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.Place
import errors.ErrorType

class PlaceResultListener(private val host: MapFragment) : PlaceSearchCallbacks {

    override fun onPlaceSelected(place: Place) {
        // A place without coordinates is ignored.
        place.latLng?.let { target ->
            MapFragment.moveCamera(host, target)
        }
    }

    override fun onFailure(exception: Exception) {
        host.showGenericError()
    }

    override fun onApiError(error: ApiException) {
        host.showMessageDialog(ErrorType.NO_CONNECTION.value, null)
    }
}
