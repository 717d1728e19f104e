/*
 * Draws a fixed row of slots in place of the edited text and animates each new digit into its
 * slot. onTextChanged zeroes the scales of slots past the current length. When the text grew, it
 * starts a 150 ms animator whose PinDigitAnimationListener drives the newest slot's scale, and the
 * digit that fills the last slot also gets a PinEntryAnimationListener. onDraw reads digitScales
 * and the error flag on every frame, so state changes only need invalidate.
 */
package com.daltabex.payway.core.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.ui.listeners.PinDigitAnimationListener

/**
 * A PIN field drawn as a row of slots, one per digit (android:maxLength, or DEFAULT_LENGTH). An
 * entered digit shows as a dot that grows into its slot; once every slot is filled, the listener
 * gets the PIN. The error state draws the slots in red.
 */
class PinEntryEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /** Told the whole PIN once the last slot is filled. */
    fun interface OnTextEnteredListener {
        fun onTextEntered(text: CharSequence)
    }

    var onTextEnteredListener: OnTextEnteredListener? = null

    /** The listener set through setOnClickListener; a click first moves the cursor to the end. */
    @JvmField
    var clickListener: OnClickListener? = null

    /** Paint of the digit dots. */
    var charPaint: Paint? = null

    /** How far each slot's dot has grown in, from 0 to 1. */
    lateinit var digitScales: FloatArray
        private set

    /**
     * Reads android:maxLength directly from the raw XML attributes. The same value feeds the
     * LengthFilter below, so the text can never grow past the end of digitScales.
     */
    private val pinLength =
        attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH) ?: DEFAULT_LENGTH
    private val slotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var error = false

    init {
        // Digits already present at construction are shown fully grown, with no animation.
        digitScales = FloatArray(pinLength) { i -> if (i < (text?.length ?: 0)) 1f else 0f }
        charPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        slotPaint.strokeWidth = resources.displayMetrics.density * 1.5f
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
        // The real text and cursor never show: the cursor is off, the background is cleared, and
        // onDraw does not call super.
        isCursorVisible = false
        background = null
        // Registers on the superclass directly, because this class's setOnClickListener only
        // stores the caller's listener for this one to forward to.
        super.setOnClickListener { v ->
            setSelection(text?.length ?: 0)
            clickListener?.onClick(v)
        }
    }

    /**
     * Keeps the caller's listener instead of replacing the internal one, so the cursor-to-end step
     * always runs first.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    fun setOnPinEnteredListener(listener: OnTextEnteredListener) {
        onTextEnteredListener = listener
    }

    /** Shows or clears the error state. */
    fun setError(error: Boolean) {
        this.error = error
        invalidate()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // The superclass constructor sets the initial text before this class is initialised.
        if (!::digitScales.isInitialized) return
        val length = text?.length ?: 0
        // Handles deletion: removing the last of four digits sets slot 3 back to 0 at once, with
        // no animation.
        for (i in length until pinLength) digitScales[i] = 0f
        // Only growth animates, and only the newest slot; typing the third digit gives length 3
        // and animates index 2.
        if (lengthAfter > lengthBefore && length in 1..pinLength) {
            val index = length - 1
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = DIGIT_ANIMATION_MS
                addUpdateListener(PinDigitAnimationListener(this@PinEntryEditText, index))
                if (length == pinLength) addListener(PinEntryAnimationListener(this@PinEntryEditText))
                start()
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val paint = charPaint ?: return
        // The error colour replaces the text colour for both the slot outlines and the dots.
        val color = if (error) ContextCompat.getColor(context, android.R.color.holo_red_dark) else currentTextColor
        slotPaint.color = color
        paint.color = color
        // The content width is split evenly: 300px over 4 slots gives 75px slots, centred at 37.5,
        // 112.5, 187.5 and 262.5 past paddingLeft.
        val slotWidth = (width - paddingLeft - paddingRight) / pinLength.toFloat()
        // A quarter of the smaller of slot width and content height: 75px wide and 40px tall gives
        // 10px, so a dot at scale 0.5 has radius 5px.
        val radius = minOf(slotWidth, (height - paddingTop - paddingBottom).toFloat()) / 4f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until pinLength) {
            val centerX = paddingLeft + slotWidth * (i + 0.5f)
            canvas.drawCircle(centerX, centerY, radius, slotPaint)
            if (digitScales[i] > 0f) canvas.drawCircle(centerX, centerY, radius * digitScales[i], paint)
        }
    }

    companion object {
        /**
         * Used when the layout gives no android:maxLength.
         */
        const val DEFAULT_LENGTH = 4
        private const val DIGIT_ANIMATION_MS = 150L
        /**
         * The framework attribute namespace, needed to read maxLength from a raw AttributeSet.
         */
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
