/*
 * A superscript span whose raise is set by shiftPercentage; measuring applies the same change as
 * drawing.
 */
package app.ui3

import android.text.TextPaint
import android.text.style.SuperscriptSpan

// Superscript that halves the text size and raises it by a fraction of the ascent
class SuperscriptShiftSpan(val shiftPercentage: Float) : SuperscriptSpan() {
    val scaleDivisor = 2

    init {
        // Both bounds are excluded, so 0 or 1 throws at construction.
        require(shiftPercentage > 0.0 && shiftPercentage < 1.0) { "shiftPercentage should be in between 0.0 and 1.0." }
    }

    override fun updateDrawState(tp: TextPaint) {
        val pushUpDownAmount = tp.ascent()
        tp.textSize = tp.textSize / scaleDivisor
        val superscriptShiftAmount = tp.fontMetrics.ascent
        // With an ascent of -20 before halving, -10 after, and a shift of 0.5, -10 minus -5 gives
        // -5, raising the text 5 pixels.
        tp.baselineShift += (pushUpDownAmount - pushUpDownAmount * shiftPercentage - (superscriptShiftAmount - superscriptShiftAmount * shiftPercentage)).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        updateDrawState(tp)
    }
}
