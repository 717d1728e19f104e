/*
 * On the container's first global layout, this draws five copies of the tile onto the given
 * canvas, stretched to the container width less the parent's padding. Each copy sits below the
 * last by the tile height plus the owner's current spacing. The listener then unregisters itself,
 * so it runs once.
 */
package decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver

class RepeatDrawListener(
		private val container: View,
		private val parent: View,
		private val tile: Bitmap,
		private val canvas: Canvas,
		private val owner: NarrativeDecoration
) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		val parentWidth = container.width
		@Suppress("UNUSED_VARIABLE")
		val parentHeight = container.height
		var y = parent.paddingTop.toFloat()
		val startX = parent.paddingLeft.toFloat()
		val width = parentWidth - parent.paddingStart - parent.paddingEnd
		val bitmap = Bitmap.createScaledBitmap(
				tile,
				width,
				tile.height,
				true
		)
		for (i in 1 .. 5) {
			canvas.drawBitmap(bitmap, startX, y, null)
			y += (tile.height + owner.spacing)
		}
		container.viewTreeObserver.removeOnGlobalLayoutListener(this)
	}
}
