/*
 * Applies a Typeface object, not a family name, when text is drawn and measured.
 */
package app.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyleFixTypefaceSpan(
    private val typeface: Typeface?
) : TypefaceSpan(null as String?) {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    companion object {
        fun applyTypeface(p: Paint, tf: Typeface?) {
            if (tf == null) return

            val oldStyle = p.typeface?.style ?: Typeface.NORMAL
            // Styles the old face had but the new one lacks are faked: bold on a regular face
            // turns on fake bold, and italic skews by -0.25.
            val fakeStyle = oldStyle and tf.style.inv()
            if ((fakeStyle and Typeface.BOLD) != 0) p.isFakeBoldText = true
            if ((fakeStyle and Typeface.ITALIC) != 0) p.textSkewX = -0.25f
            p.typeface = tf
        }
    }
}
