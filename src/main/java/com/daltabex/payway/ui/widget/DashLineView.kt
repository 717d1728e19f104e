/*
 * Draws one dashed line along the top edge or the left edge of the view, depending on its
 * proportions. The paint is configured once in init from the DashLineView styleable attributes,
 * and draw rebuilds the path from the measured size on each pass.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.daltabex.payway.R

class DashLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()
    private val path = Path()

    init {
        // Index 0 gives the colour (black by default), index 1 the gap and index 2 the dash width;
        // both sizes default to 0 px.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DashLineView)
        val dashWidth =
                a.getDimensionPixelSize(2, 0).toFloat()
        val dashGap =
                a.getDimensionPixelSize(1, 0).toFloat()
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // The dash length also sets the stroke thickness, so a 4 px dash draws a 4 px thick
            // line.
            strokeWidth = dashWidth
            strokeJoin = Paint.Join.MITER
            color = a.getColor(0, Color.BLACK)
            pathEffect =
                    DashPathEffect(floatArrayOf(dashWidth, dashGap), 20f)
        }
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val width: Float = measuredWidth.toFloat()
        val height: Float = measuredHeight.toFloat()

        path.run {
            // The path is reused between draws, so reset drops the previous segment first.
            reset()
            moveTo(0f, 0f)
            // Draw horizontally when the view is wider than tall, vertically otherwise.
            if (width > height) {
                // For example, a 300 by 2 px view draws from (0,0) to (300,0), while a 50 by 50
                // view fails width > height and draws vertically.
                lineTo(width, 0f)
            } else {
                lineTo(0f, height)
            }
        }
        canvas.drawPath(path, paint)
    }
}
