/*
 * Answers the location picker for the QR request fragment. A picked location is passed to
 * showBranchesMap. Finishing the picker stores the map config and picked address, shows the
 * delivery fee, closes the map and refreshes the submit state.
 */
package app.cashback.ui3

import androidx.fragment.app.Fragment
import app.cashier.ui.setLayoutText
import app.location.LocationPickerCallback
import app.location.MapFragment
import app.map.MapData
import app.map.MapExtras
import com.daltabex.payway.R
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class MapEventListener(val owner: RequestAbaQrFragment) : LocationPickerCallback {
    override fun onLocationSelected(location: LatLng?) {
        owner.showBranchesMap(location, true)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        owner.dismissMapFragment()
    }

    override fun setUpPicker(
        mapFragment: MapFragment,
        mapData: MapData?,
        pickedMapData: MapData,
        mapConfig: MapExtras?
    ) {
        owner.selectedBranchLocation = mapConfig
        owner.deliveryAddress = pickedMapData

        // Formatting with Locale.US keeps the fee's digits and separators the same whatever the
        // device locale; the same text fills both the label and the hint.
        val deliveryFee =
            String.format(Locale.US, owner.getString(R.string.format_currency_usd), owner.getDeliveryFee())

        owner.binding.footerSection.apply {
            labelText.text = deliveryFee
            hintText.text = deliveryFee
            inputLayout.setLayoutText(pickedMapData.address.orEmpty())
        }
        owner.dismissMapFragment()
        owner.updateSubmitState()
    }
}
