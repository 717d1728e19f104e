/*
 * Sizes each grid cell to an equal share of the parent's width and height, minus the spacing, and
 * puts that spacing around it on all four sides.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
		@Px val spacing: Int
) : RecyclerView.ItemDecoration () {
	
	override fun getItemOffsets(outRect: Rect,
	                            view: View,
	                            parent: RecyclerView,
	                            state: RecyclerView.State) {
		super.getItemOffsets(outRect, view, parent, state)
		// Needs a GridLayoutManager; any other layout manager makes this cast throw.
		val layoutManager = (parent.layoutManager as GridLayoutManager)
		val spanCount = layoutManager.spanCount
		// Integer division with a floor of 1, so 10 items in 3 spans give 3 rows and 2 items give
		// 1 row.
		val rowCount = (layoutManager.itemCount / spanCount).coerceAtLeast(1)
		val parentWidth = parent.width
		val parentHeight = parent.height
		val w = parentWidth / spanCount
		val h = parentHeight / rowCount
		val layoutParams = view.layoutParams ?: throw NullPointerException(
				"null cannot be cast to non-null " +
						"type android.view.ViewGroup.LayoutParams"
		)
		// A 900 px parent with 3 spans and spacing 10 gives 280, and the 10 px offsets on both
		// sides bring it back to 300.
		layoutParams.width = w - (spacing * 2)
		layoutParams.height = h - (spacing * 2)
		view.layoutParams = layoutParams
		outRect.set(spacing, spacing, spacing, spacing)
	}
}
