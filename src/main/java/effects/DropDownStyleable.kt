/*
 * Recomputes each visible row's look on every scroll step from its distance to the list's vertical
 * centre; only alpha and scale change.
 */
package effects

import androidx.recyclerview.widget.RecyclerView

/**
 * Styles the rows of a picker wheel while it scrolls: the row at the centre is fully opaque and
 * full size, and rows fade and shrink the further they are from the centre.
 */
class DropDownStyleable : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val centre = recyclerView.height / 2f
        // Before layout the height is 0; returning here avoids dividing by zero below.
        if (centre <= 0f) return
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCentre = (child.top + child.bottom) / 2f
            // 0 at the centre, 1 at the top or bottom edge.
            val distance = (kotlin.math.abs(centre - childCentre) / centre).coerceIn(0f, 1f)
            // Halfway to the edge (distance 0.5) gives alpha 0.65 and scale 0.9; at the edge they
            // are 0.3 and 0.8.
            child.alpha = 1f - 0.7f * distance
            val scale = 1f - 0.2f * distance
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
