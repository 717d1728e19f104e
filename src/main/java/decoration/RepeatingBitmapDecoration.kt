/*
 * Paints count copies of a placeholder stacked down the parent's padded area, under its content.
 * The first draw loads the bitmap, scales its width to targetWidth when positive, and caches it
 * with the spacing. Later draws reuse that cache, so a targetWidth set after the first draw has no
 * effect.
 */
package decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.scale
import androidx.core.graphics.drawable.toBitmap
import com.daltabex.payway.R
import kotlin.math.roundToInt
import app.ui2.getDimenPixels

class RepeatingBitmapDecoration(
		@DrawableRes private val placeholderRes: Int = R.drawable.ic_list_item_placeholder,
		private val count: Int = 10
) : DelegatingPainter(null) {
	
	private var bitmap: Bitmap? = null
	private var spacing: Int = 0
	var targetWidth: Float = 0f
	
	override fun drawUnder(canvas: Canvas, parent: View) {
		super.drawUnder(canvas, parent)
		if (bitmap == null) {
			val context = parent.context
			var placeholder = (ContextCompat.getDrawable(context, placeholderRes) as Drawable).toBitmap()
			if (targetWidth > 0 && placeholder.width.toFloat() != targetWidth) {
				// A 200 px wide bitmap with targetWidth 300 gives scale 1.5 and width 300; the
				// height stays the same.
				val scale = (targetWidth / placeholder.width)
				val bitmap = placeholder.scale(
						(placeholder.width * scale).roundToInt(),
						placeholder.height
				)
				// Frees the unscaled bitmap only when scale returned a different object.
				if (bitmap != placeholder) {
					placeholder.recycle()
				}
				placeholder = bitmap
			}
			bitmap = placeholder
			spacing = context.getDimenPixels(R.dimen.space_10dp)
		}
		bitmap?.let { bitmap ->
			var y = parent.paddingTop.toFloat()
			val startX = parent.paddingLeft.toFloat()
			for (i in 1 .. count) {
				canvas.drawBitmap(bitmap, startX, y, null)
				y += (bitmap.height + spacing)
			}
		}
	}
}
