/*
 * Adapts a Picasso target to a single callback: a loaded bitmap is passed through and a failed
 * load passes null, so callers handle both cases in one function.
 */
package app.solvatra

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util.NoOpPicassoTarget
import com.squareup.picasso.Picasso

class PicassoBitmapTarget(private val callback: ((Bitmap?) -> Unit)) : NoOpPicassoTarget() {
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        callback(null)
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        callback(bitmap)
    }
}
