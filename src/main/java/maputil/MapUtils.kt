/*
 * Static helpers for map screens. The default options are a fresh GoogleMapOptions on every call.
 * A location is valid only with both coordinates in range and not exactly 0,0, so (0.0, 10.0)
 * still passes.
 */
package maputil

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng

object MapUtils {

    /** Options for a map screen that sets none of its own: the map's defaults. */
    @JvmStatic
    fun defaultMapOptions(): GoogleMapOptions = GoogleMapOptions()

    /** True for a coordinate on the globe other than the 0,0 that an unset location reads as. */
    @JvmStatic
    fun isValidLocation(location: LatLng?): Boolean =
        location != null &&
            location.latitude in -90.0..90.0 && location.longitude in -180.0..180.0 &&
            !(location.latitude == 0.0 && location.longitude == 0.0)
}
