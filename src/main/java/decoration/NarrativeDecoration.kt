/*
 * Paints five placeholder bitmaps stacked down the parent's padded area, under its content. The
 * drawable and the spacing load lazily on the first draw, and RepeatDrawListener reads that
 * spacing too. If the parent has no size yet, one next-layout callback invalidates it so the draw
 * runs again.
 */
package decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnNextLayout
import com.daltabex.payway.R
import app.ui2.getDimenPixels

class NarrativeDecoration : DelegatingPainter(null) {
	
	private var placeholder: Bitmap? = null
	private var awaitingLayout = false
	var spacing: Int = 0
	
	override fun drawUnder(canvas: Canvas, parent: View) {
		super.drawUnder(canvas, parent)
		if (placeholder == null) {
			val context = parent.context
			placeholder = (ContextCompat.getDrawable(context, R.drawable.ic_narrative_placeholder) as Drawable).toBitmap()
			spacing = context.getDimenPixels(R.dimen.space_16dp)
		}
		placeholder?.let { bitmap ->
			if (parent.width != 0 && parent.height != 0) {
				val parentWidth = parent.width
				@Suppress("UNUSED_VARIABLE")
				val parentHeight = parent.height
				var y = parent.paddingTop.toFloat()
				val startX = parent.paddingLeft.toFloat()
				// Stretches the tile to the padded width but keeps its height; a new scaled copy
				// is made on every draw.
				val scaledBitmap = Bitmap.createScaledBitmap(
						bitmap,
						parentWidth - parent.paddingStart - parent.paddingEnd,
						bitmap.height,
						true
				)
				for (i in 1 .. 5) {
					canvas.drawBitmap(scaledBitmap, startX, y, null)
					// With a 80 px tile and spacing 32, rows start at paddingTop, then 112 and 224
					// px below it.
					y += (bitmap.height + spacing)
				}
			} else if (!awaitingLayout) {
				// Not laid out yet: draw once the parent has a size
				awaitingLayout = true
				// The awaitingLayout flag keeps repeated draws before layout from queueing more
				// than one callback.
				parent.doOnNextLayout {
					awaitingLayout = false
					it.invalidate()
				}
			}
		}
	}
}
