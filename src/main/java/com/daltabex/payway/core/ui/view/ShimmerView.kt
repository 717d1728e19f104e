/*
 * Draws one rounded rectangle that fills the view. Its color comes from the first ShimmerView
 * styleable attribute, or the gallery theme color if that attribute is not set.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.daltabex.payway.R
import app.ui2.getDimenPixels
import app.ui2.getThemeColor

class ShimmerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
): View(context, attrs) {

    private val paint = Paint()
    private val path = Path()
    private var color: Int
    /**
     * Eight values give an x and a y radius for each of the four corners, all equal to space_4dp.
     */
    private val cornerRadii = with(context.getDimenPixels(R.dimen.space_4dp).toFloat()) {
        floatArrayOf(this, this, this, this, this, this, this, this)
    }
    private val bounds = RectF()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ShimmerView)
        // Index 0 is the first attribute declared in the ShimmerView styleable.
        color = attributes.getColor(0, getThemeColor(R.color.gallery))
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Left and top stay 0, so the rectangle spans from the origin to the current size, re-read
        // on every draw to follow resizes.
        bounds.right = width.toFloat()
        bounds.bottom = height.toFloat()

        paint.color = color

        // Without the reset, each draw would add another rectangle to the same path.
        path.reset()
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
