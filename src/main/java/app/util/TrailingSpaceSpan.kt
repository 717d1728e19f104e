/*
 * Replaces its text range with that text plus a trailing space, drawn in the span's paint.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class TrailingSpaceSpan : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(text.subSequence(start, end).toString() + " ", x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        metrics: Paint.FontMetricsInt?
    ): Int {
        val textSize = paint.measureText(text, start, end)
        val spaceSize = paint.measureText(" ", 0, 1)

        // Width counts the text and one space, matching draw; the float sum is truncated, e.g.
        // 40.6 + 5.7 gives 46.
        return (textSize + spaceSize).toInt()
    }
}
