/*
 * Links the map picker to the add-outlet form. When the picker is set up with map data, the
 * coordinates go into the fragment's arguments under ARG_LAT_LNG. The city and address then fill
 * input2 and input1, and the picker fragment is attached. A fragment-attached event instead
 * attaches the map fragment given at construction.
 */
package app.cashback.ui3

import app.cashback.ui3.AddOutletFragment.Companion.attachMapFragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.location.LocationPickerCallback
import app.location.MapFragment
import app.map.MapData
import app.map.MapExtras
import com.google.android.gms.maps.model.LatLng

class MapSelectionListener(
    private val fragment: AddOutletFragment,
    private val mapFragment: MapFragment
) : LocationPickerCallback {

    override fun onLocationSelected(latLng: LatLng?) = Unit

    override fun setUpPicker(
        pickerFragment: MapFragment,
        oldMapData: MapData?,
        mapData: MapData,
        extras: MapExtras?
    ) {
        val latLng = mapData.latLng
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putParcelable("ARG_LAT_LNG", latLng)
            }
        } else {
            fragment.arguments?.putParcelable("ARG_LAT_LNG", latLng)
        }

        // Clears any error left on layout2 before the city and address fields are refilled.
        fragment.binding.layout2.error = null
        fragment.binding.input2.setText(mapData.city)
        fragment.binding.input1.setText(mapData.address)

        fragment.attachMapFragment(pickerFragment)
    }

    override fun onFragmentAttached(attachedFragment: Fragment) {
        fragment.attachMapFragment(mapFragment)
    }
}
