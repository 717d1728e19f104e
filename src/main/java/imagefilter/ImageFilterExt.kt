/*
 * Replaces any colour filter already set on the view, building a new matrix on each call.
 */
package imagefilter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

/** Draws the image in shades of grey (saturation 0); setting colorFilter to null undoes it. */
fun ImageView.applyGrayscale() {
    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
}
