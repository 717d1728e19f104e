/*
 * Function object that shows the image on true and sets it to GONE on false.
 */
package app.notifications.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class VisibilityToggle(private val imageView: AppCompatImageView) : (Boolean) -> Unit {

    override fun invoke(shouldShow: Boolean) {
        imageView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}
