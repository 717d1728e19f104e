/*
 * A text watcher that rebuilds the gap spans after every edit. It removes all earlier gaps, marks
 * the last character of each group with a span that adds space when drawn, and then hands the text
 * on to the callback.
 */
package textwatcher

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan

/**
 * Shows the text in groups: after each of [separatorPositions] characters a gap is drawn. The gaps
 * are spans, not characters, so the text itself (and its length) stays as typed. [onTextChanged]
 * hears every change after the groups are updated.
 */
class SeparatorTextWatcher(
    private val contextSupplier: () -> Any,
    private val separatorPositions: IntArray,
    private val onTextChanged: (CharSequence) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        // Old gaps are removed first. Spans sit at fixed indices, so without this they would pile
        // up or stay at stale positions after an edit.
        s.getSpans(0, s.length, GapSpan::class.java).forEach { s.removeSpan(it) }
        // The supplier must return a Context; anything else fails this cast.
        val context = contextSupplier() as Context
        // The gap is 6 dp scaled to pixels, for example 12 px at density 2.
        val gap = context.resources.displayMetrics.density * GAP_DP
        for (position in separatorPositions) {
            // No gap after the last character.
            if (position in 1 until s.length) {
                // Setting a span leaves the characters unchanged, so this call does not trigger
                // the text watcher again.
                s.setSpan(GapSpan(gap), position - 1, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        onTextChanged(s)
    }

    /** Draws its characters unchanged, followed by [gap] pixels of space. */
    private class GapSpan(private val gap: Float) : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            // Filling fm with the paint's own metrics keeps the line height the same as for plain
            // text.
            fm?.let { paint.getFontMetricsInt(it) }
            // The width is the glyphs plus the gap, truncated to an int: 20.5 + 12 gives 32.
            return (paint.measureText(text, start, end) + gap).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
        ) {
            // Only the glyphs are drawn, starting at x. The rest of the measured width stays
            // blank, and that blank space is the gap.
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    private companion object {
        const val GAP_DP = 6f
    }
}
