package outlet.switcher

import com.daltabex.payway.feature.registration.map.MapData

/**
 * Receives the new MapData when the user confirms in ConfirmLocationDialog.
 */
interface LocationSelectionListener {
    fun onLocationSelected(result: MapData)
}
