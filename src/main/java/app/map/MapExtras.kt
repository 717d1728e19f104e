/*
 * Optional details shown with a map. The short constructor sets only the description and snapshot.
 */
package app.map

import android.graphics.Bitmap

data class MapExtras(
    val title: String?,
    val description: String?,
    val deliveryFee: Double?,
    val image: String?,
    @JvmField
    val mapSnapshot: Bitmap?
) {
    constructor(description: String?, mapSnapshot: Bitmap?) : this(null, description, null, null, mapSnapshot)
}
