/*
 * Connects the location picker to the outlet editing screen. When the map fragment attaches, the
 * screen shows the map fragment, and the outlet detail sheet found in its container gets a null
 * business profile. When the picker is set up, a new confirmation dialog receives the previous and
 * new map data as parcelable arguments and is shown on the screen's child fragment manager. A
 * selected location has no effect here.
 */
package app.cashback.ui3

import androidx.fragment.app.Fragment
import android.os.Bundle
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment2
import com.google.android.gms.maps.model.LatLng
import app.location.LocationPickerCallback
import app.location.MapFragment
import app.map.MapData
import app.map.MapExtras
import outlet.switcher.ConfirmLocationDialog

class OutletEditMapCallback(
    private val fragment: OutletDetailFragment2, private val location: MapFragment
) : LocationPickerCallback {
    override fun onFragmentAttached(mapFragment: Fragment) {
        with(fragment) {
            showMapFragment(location)
            OutletDetailFragment.findIn(outletDetailBottomSheet.container)?.applyBusinessProfile(null)
        }
    }

    override fun setUpPicker(mapFragment: MapFragment, oldMap: MapData?, newMap: MapData, extras: MapExtras?) {
        val confirmDialog = ConfirmLocationDialog()
        with(fragment) {
            // Both branches store the same two entries; oldMap may be null and is stored as null.
            if (confirmDialog.arguments == null) {
                confirmDialog.arguments = Bundle().apply {
                    putParcelable("CURRENT_MAP_DATA", oldMap)
                    putParcelable("NEW_MAP_DATA", newMap)
                }
            } else {
                confirmDialog.arguments?.apply {
                    putParcelable("CURRENT_MAP_DATA", oldMap)
                    putParcelable("NEW_MAP_DATA", newMap)
                }
            }
            confirmDialog.show(childFragmentManager, "ConfirmLocationDialogFragment")
        }
    }

    override fun onLocationSelected(latLng: LatLng?) {

    }
}
