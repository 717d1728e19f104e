/*
 * Delegates its look to an ItemPainter that is set after construction. onDraw calls drawUnder
 * before View's own drawing and drawOver after it; with no decorator set, only View's own drawing
 * remains.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import decoration.ItemPainter

/**
 * A stand-in shown while content loads; what it shows is painted by its decorator, under and
 * over the view's own drawing.
 */
class PlaceholderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var decorator: ItemPainter? = null

    fun setDecorator(decorator: ItemPainter) {
        this.decorator = decorator
        // Redraws at once, so a new decorator shows without waiting for another invalidation.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        decorator?.drawUnder(canvas, this)
        super.onDraw(canvas)
        decorator?.drawOver(canvas, this)
    }
}
