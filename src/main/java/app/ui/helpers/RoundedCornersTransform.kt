/*
 * Picasso transformation that rounds corners, with an optional overlay, through BitmapUtils.
 */
package app.ui.helpers

import android.graphics.Bitmap
import app.ui3.BitmapUtils
import com.squareup.picasso.Transformation

class RoundedCornersTransform(private val radius: Float, private val colorOverlay: Int?) : Transformation {

    override fun transform(source: Bitmap): Bitmap = BitmapUtils.roundCorners(source, radius, colorOverlay)

    /**
     * Picasso caches by this key, so it must change whenever radius or overlay differ.
     */
    override fun key(): String = "RoundedCornersTransform(radius=$radius, colorOverlay=$colorOverlay)"
}
