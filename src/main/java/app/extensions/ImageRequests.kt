/*
 * Applies BundleUtils.configureRequest to this Picasso request; the extension returns nothing, so
 * it cannot be chained.
 */
package app.extensions

import app.util.BundleUtils
import com.squareup.picasso.RequestCreator

/** Scales the loaded image to its target view, cropping to fill it. Call before into(). */
fun RequestCreator.configureImage() {
    BundleUtils.configureRequest(this)
}
