/*
 * Starts an asynchronous Picasso load of a URL into this view.
 */
package imageloading

import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Loads the image at [url] into this view with Picasso. */
fun ImageView.loadImage(url: String) {
    Picasso.get().load(url).into(this)
}
