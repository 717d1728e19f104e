/*
 * Turns a drawable resource into a map-marker BitmapDescriptor by drawing it onto an ARGB_8888
 * bitmap of the drawable's intrinsic size. It returns null when no drawable is found for the id.
 */
package app.ui.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object MarkerIconFactory {

    fun toBitmapDescriptor(context: Context, resId: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, resId)
        var descriptor: BitmapDescriptor? = null
        if (drawable != null) {
            // A drawable paints only inside its bounds, so the bounds must match the bitmap before
            // draw is called.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // Requires positive intrinsic width and height, because createBitmap rejects a zero or
            // negative size.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        return descriptor
    }
}
