/*
 * Loads an image into an ImageView once a view has been laid out, using that view's width. It then
 * unregisters itself, so later layout passes load nothing.
 */
package app.notifications.list

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.daltabex.payway.R
import com.squareup.picasso.Picasso

class ImageLoadOnLayout(
    private val view: View,
    private val imageUrl: String,
    private val imageView: ImageView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val width = view.width
        val height = view.height
        // A zero target height lets Picasso keep the image's aspect ratio.
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.ic_announcement_placeholder)
            .resize(width, 0)
            .into(imageView, null)
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
