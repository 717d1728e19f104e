/*
 * Turns Picasso's target callbacks into one callback: the bitmap on success, null on failure.
 */
package widget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import app.util.NoOpPicassoTarget

class BitmapTarget(
		private val onLoaded: (Bitmap?) -> Unit
) : NoOpPicassoTarget() {
	
	override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
		onLoaded(bitmap)
	}
	
	override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
		onLoaded(null)
	}
}
