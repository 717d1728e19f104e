/*
 * Lets Picasso targets skip onPrepareLoad, which is fixed here as a no-op.
 */
package app.util

import android.graphics.drawable.Drawable
import com.squareup.picasso.Target

abstract class NoOpPicassoTarget : Target {

    final override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // nothing to do
    }
}
