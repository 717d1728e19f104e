/*
 * Extends FragmentCallback with picker hooks: one receives a selected, possibly null, position,
 * and one prepares the picker from map data.
 */
package app.location

import app.map.MapData
import app.map.MapExtras
import com.google.android.gms.maps.model.LatLng

interface LocationPickerCallback : FragmentCallback {
    fun onLocationSelected(latLng: LatLng?)

    fun setUpPicker(owner: MapFragment, mapExtras: MapData?, mapData: MapData, resultClass: MapExtras?)
}
