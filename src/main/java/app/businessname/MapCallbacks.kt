/*
 * Handles callbacks from a map location picker on behalf of BusinessProfileFragment. When a
 * location is set, it stores the new LatLng in that fragment's arguments under ARG_LAT_LNG, fills
 * its first and second inputs with the city and address, then removes the picker.
 * onFragmentAttached removes a map fragment, and a bare location selection is ignored.
 */
package app.businessname

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.location.LocationPickerCallback
import app.location.MapFragment
import app.map.MapData
import app.map.MapExtras
import app.util.removeFragment
import com.google.android.gms.maps.model.LatLng

class MapCallbacks(
    val businessFragment: BusinessProfileFragment,
    val mapFragment: MapFragment?,
) : LocationPickerCallback {

    override fun setUpPicker(
        locationPickerFragment: MapFragment,
        originalMapData: MapData?,
        newMapData: MapData,
        mapExtras: MapExtras?,
    ) {
        val arguments = businessFragment.arguments
        val latLng = newMapData.latLng
        if (arguments == null) {
            val bundle = Bundle()
            bundle.putParcelable("ARG_LAT_LNG", latLng)
            businessFragment.arguments = bundle
        } else {
            businessFragment.arguments?.putParcelable("ARG_LAT_LNG", latLng)
        }
        businessFragment.binding.apply {
            firstInput.setText(newMapData.city)
            secondInput.setText(newMapData.address)
        }
        locationPickerFragment.parentFragmentManager.removeFragment(locationPickerFragment)
    }

    override fun onLocationSelected(location: LatLng?) = Unit

    override fun onFragmentAttached(fragment: Fragment) {
        // Prefers the map fragment given to the constructor; without one it looks up the child
        // fragment tagged "MapFragment", and nothing is removed when neither exists.
        val f = if (mapFragment == null) {
            businessFragment.childFragmentManager.findFragmentByTag("MapFragment") as? MapFragment
        } else {
            mapFragment
        }
        if (f != null) {
            f.parentFragmentManager.removeFragment(f)
        }
    }
}
