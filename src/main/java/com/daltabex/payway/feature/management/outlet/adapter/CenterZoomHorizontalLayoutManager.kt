/*
 * Lays items out in a horizontal row and shrinks each visible item the farther its center lies
 * from the list's center. The scale is applied again after every completed layout pass and after
 * every horizontal scroll step, so it keeps up while the list moves.
 */
package com.daltabex.payway.feature.management.outlet.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterZoomHorizontalLayoutManager: LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {
    /**
     * The item at the center keeps scale 1.0. An item at or beyond maxDistance is drawn at 1 −
     * 0.15 = 0.85.
     */
    private val scaleFactor = 0.15f
    private val maxDistanceRatio = 0.9f

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    // Shrinks each child by its distance from the horizontal center.
    private fun scaleChildren() {
        val parentCenter = width / 2.0f
        val maxDistance = parentCenter * maxDistanceRatio
        for (i in 0 until childCount) {
            val child = getChildAt(i) as View
            // Midpoint of the child's bounds, widened on each side by its item decoration widths.
            val childCenter = (
                    child.right +
                            getRightDecorationWidth(child) +
                            child.left -
                            getLeftDecorationWidth(child)
                    ) / 2.0f

            // Worked example: width 1000 gives parentCenter 500 and maxDistance 450. A child
            // centered at 275 is 225 away, so scale = 1 − 0.15 × 225 / 450 = 0.925. The distance
            // is capped at maxDistance, so the scale never falls below 0.85.
            val distanceFromCenter = minOf(maxDistance, abs(parentCenter - childCenter))
            val scale = 1.0f - scaleFactor * distanceFromCenter / maxDistance
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
