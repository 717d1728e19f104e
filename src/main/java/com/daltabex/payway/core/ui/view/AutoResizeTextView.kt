/*
 * Fits the text to the view by choosing a pixel text size between 8sp and the size the view had at
 * construction. Every text change, and every change of size, reruns a binary search. The search
 * asks AutoResizeHelper whether a trial size fits the padded content rectangle. The helper is
 * given the view itself, so layoutWidth and the line-spacing copies are brought up to date before
 * it is asked.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners.AutoResizeHelper

/**
 * A text view that shrinks its text, from the size it was given down to 8sp, until the text fits
 * inside the view's padded bounds.
 */
class AutoResizeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** A copy of the view's paint that the helper measures trial sizes with. */
    val textPaint = TextPaint(paint)

    /** The measured bounds of the text at the last trial size. */
    val textBounds = RectF()

    /** The width available to the text, set before each fitting pass. */
    var layoutWidth = 0
        private set

    /**
     * Mirrors the multiplier last passed to setLineSpacing; until then it holds the superclass's
     * value at construction.
     */
    var lineSpacingMult = lineSpacingMultiplier
        private set

    var lineSpacingAdd = lineSpacingExtra
        private set

    /**
     * Fixed at construction, so a later setTextSize call does not raise the ceiling of the search.
     */
    private val maxTextSize = textSize.toInt()
    /**
     * 8sp in pixels for the current display, truncated; at a scale of 2 with the default font
     * scale this gives 16.
     */
    private val minTextSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics).toInt()
    private val helper = AutoResizeHelper(this)

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        lineSpacingMult = mult
        lineSpacingAdd = add
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        adjustTextSize()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The search depends only on the text and the available size, so an unchanged size would
        // give the same result.
        if (w != oldw || h != oldh) adjustTextSize()
    }

    /** Binary search for the largest size whose text fits the available rectangle. */
    private fun adjustTextSize() {
        // Compound padding also covers compound drawables, so the text gets only the room left
        // between them.
        val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
        val availableHeight = height - compoundPaddingTop - compoundPaddingBottom
        // Runs from the constructor before the helper exists, and before the first layout.
        @Suppress("SENSELESS_COMPARISON")
        if (helper == null || availableWidth <= 0 || availableHeight <= 0) return
        layoutWidth = availableWidth
        val available = RectF(0f, 0f, availableWidth.toFloat(), availableHeight.toFloat())
        var low = minTextSize
        var high = maxTextSize
        // If not even the minimum fits, best stays at the minimum and the text is set to 8sp
        // regardless.
        var best = minTextSize
        while (low <= high) {
            // For example, with low 16 and high 48: mid 32 fits, so best is 32 and low becomes 33;
            // mid 40 does not fit, so high becomes 39. The loop narrows this way until low passes
            // high.
            val mid = (low + high) ushr 1
            // A negative result counts as fitting; zero or positive counts as too big.
            if (helper.fitsWithin(mid, available) < 0) {
                best = mid
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        // Calls super with a pixel unit because both bounds, and so best, are in pixels.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best.toFloat())
    }
}
