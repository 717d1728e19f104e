package maps

import com.google.android.gms.maps.GoogleMapOptions
import maputil.MapUtils

/**
 * Map options for map screens that bring none of their own.
 */
object MapOptionsFactory {

    /** The map's defaults, as MapUtils.defaultMapOptions gives them. */
    @JvmStatic
    fun defaultGoogleMapOptions(): GoogleMapOptions = MapUtils.defaultMapOptions()
}
