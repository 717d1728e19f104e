package app.geo

import app.merchant.model.GeocodeResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Tells whether a point or an address component lies in Cambodia: the point by the country's
 * bounding box, the component by its country code or name.
 */
object CambodiaBounds {

    /**
     * South-west corner first, as LatLngBounds requires; the box is a rectangle, so points in
     * neighbouring areas inside it also count.
     */
    private val bounds = LatLngBounds(LatLng(9.9, 102.3), LatLng(14.7, 107.7))

    fun contains(latLng: LatLng): Boolean = bounds.contains(latLng)

    /**
     * Either match is enough, and case is ignored, so "kh" also matches.
     */
    fun isCambodiaComponent(component: GeocodeResponse.Component): Boolean =
        component.shortName.equals("KH", ignoreCase = true) ||
            component.longName.equals("Cambodia", ignoreCase = true)
}
