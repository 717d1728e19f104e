/*
 * Parcelable map location in which the coordinates, city and address may each be null.
 */
package app.map

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapData(
    @JvmField
    val latLng: LatLng?,
    val city: String?,
    @JvmField
    val address: String?
) : Parcelable
