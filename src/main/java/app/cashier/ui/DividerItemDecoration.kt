/*
 * Draws the theme's list divider along the bottom edge of each visible RecyclerView row and
 * reserves room for it. The drawable is read once from the context; getItemOffsets adds its
 * intrinsicHeight below every item, and onDraw paints it into that same strip, so both depend on
 * the same height.
 */
package app.cashier.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.R
import kotlin.math.roundToInt

/**
 * A [RecyclerView.ItemDecoration] which draws a divider below each item
 *
 * Items with the emptyViewHolder id get no divider
 */
internal class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Null when the theme defines no listDivider; then no space is reserved and nothing is drawn.
     */
    private val divider: Drawable?
    private val bounds = Rect()

    init {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        attributes.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Only the bottom offset is set, and it is set for every item, including the
        // emptyViewHolder row that onDraw skips.
        outRect[0, 0, 0] = divider.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.layoutManager == null || divider == null) {
            return
        }

        canvas.save()

        // With clipToPadding the divider spans only the padded content area and the canvas is
        // clipped to it; otherwise it spans the full width.
        val dividerStart = if (parent.clipToPadding) {
            val start = parent.paddingLeft
            canvas.clipRect(start, parent.paddingTop, parent.width - parent.paddingRight, parent.height - parent.paddingBottom)
            start
        } else {
            0
        }
        val dividerEnd = if (parent.clipToPadding) parent.width - parent.paddingRight else parent.width

        repeat(parent.childCount) { index ->
            val child = parent.getChildAt(index)
            if (child.id == R.id.emptyViewHolder) {
                return@repeat
            }
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider with rows that are being animated; a bottom of
            // 200 and a height of 2 give a divider from 198 to 200.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(dividerStart, top, dividerEnd, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
