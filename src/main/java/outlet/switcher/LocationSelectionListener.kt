/*
 * Callback through which ConfirmLocationDialog hands over the confirmed new MapData.
 */
package outlet.switcher

import app.map.MapData

interface LocationSelectionListener {
    fun onLocationSelected(result: MapData)
}
