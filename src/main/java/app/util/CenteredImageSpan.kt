/*
 * Draws the span's drawable centred on the text line's height.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(
    drawable: Drawable
) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fm = paint.fontMetrics
        // The centre of the glyph box is y + (ascent + descent) / 2, ascent being negative; e.g.
        // y=100, ascent=-40, descent=10, bounds bottom=20 gives 85 - 10 = 75.
        val transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2)

        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
